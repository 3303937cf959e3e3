/*
 * Wraps ExitBinding.inflate as the inflate function ExitActivity hands to BaseActivity.
 */
package com.symedor.bigfont.activities

import android.view.LayoutInflater
import app.binding.ExitBinding

object ExitActivityInflater {
    fun inflate(inflater: LayoutInflater): ExitBinding {
        return ExitBinding.inflate(inflater)
    }
}
