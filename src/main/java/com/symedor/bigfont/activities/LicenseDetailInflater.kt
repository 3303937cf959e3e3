/*
 * Wraps LicenseDetailBinding.inflate as the inflate function LicenseDetailActivity hands to
 * BaseActivity.
 */
package com.symedor.bigfont.activities

import android.view.LayoutInflater
import app.binding.LicenseDetailBinding

object LicenseDetailInflater {
    fun inflate(inflater: LayoutInflater): LicenseDetailBinding {
        return LicenseDetailBinding.inflate(inflater)
    }
}
