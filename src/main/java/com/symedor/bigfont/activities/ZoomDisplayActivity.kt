package com.symedor.bigfont.activities

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.ads.AdLoadCompletion
import app.binding.ZoomDisplayBinding
import app.dialogs.showSettingsPermissionDialog
import app.ui.base.BaseActivity
import com.symedor.bigfont.R

/**
 * Display zoom: asks to change it in the system settings and, on yes, opens the display settings.
 */
class ZoomDisplayActivity : BaseActivity<ZoomDisplayBinding>(ZoomDisplayBinding::inflate),
    AdLoadCompletion, View.OnClickListener {

    override val adCompletionCallback: AdLoadCompletion
        get() = this

    override fun onComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backIcon.setOnClickListener(this)
        binding.zoomSettingLayout.setOnClickListener(this)
        offerDisplaySettings()
    }

    private fun offerDisplaySettings() {
        showSettingsPermissionDialog({ startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS)) }, true)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.llZoomSetting -> offerDisplaySettings()
        }
    }
}
