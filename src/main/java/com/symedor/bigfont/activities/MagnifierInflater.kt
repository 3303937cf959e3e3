/*
 * Wraps MagnifierBinding.inflate as the inflate function MagnifierActivity hands to BaseActivity.
 */
package com.symedor.bigfont.activities

import android.view.LayoutInflater
import app.binding.MagnifierBinding

object MagnifierInflater {
    fun inflate(inflater: LayoutInflater): MagnifierBinding {
        return MagnifierBinding.inflate(inflater)
    }
}
