/*
 * Wraps MagnifierInfoBinding.inflate as the inflate function MagnifierInfoActivity hands to
 * BaseActivity.
 */
package com.symedor.bigfont.activities

import android.view.LayoutInflater
import app.binding.MagnifierInfoBinding

object MagnifierInfoInflater {

    fun inflate(inflater: LayoutInflater): MagnifierInfoBinding {
        return MagnifierInfoBinding.inflate(inflater)
    }

}
