/*
 * Shows the license pages bundled under the license assets folder in a WebView, below a toolbar
 * whose back icon acts like the back key. onCreate calls setupViews. That method sets the toolbar
 * title, the side margins and the status bar colour, then calls loadLicenseFiles to point the
 * WebView at the asset files.
 */
package com.symedor.bigfont.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.ads.AdLoadCompletion
import app.binding.LicenseDetailBinding
import app.ui.base.BaseActivity
import com.symedor.bigfont.R

class LicenseDetailActivity : BaseActivity<LicenseDetailBinding>(LicenseDetailInflater::inflate) {

    /**
     * This screen supplies no ad-completion callback.
     */
    override val adCompletionCallback: AdLoadCompletion?
        get() = null

    private fun loadLicenseFiles() = with(binding) {
        webView.clearCache(true)
        webView.settings.builtInZoomControls = true
        webView.setInitialScale(2)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        try {
            val fileList = assets.list("license")
            // A null listing loads nothing. Names that are empty or don't end in lowercase .html
            // are skipped. Each loadUrl replaces the page loaded before it, so the WebView ends on
            // the last matching name in the listing.
            fileList?.forEach { fileName ->
                if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".html", ignoreCase = false)) webView.loadUrl(
                    "file:///android_asset/license/" + fileName
                )
            }
        } catch (e: Exception) {
            // On any failure the trace is printed and the WebView keeps whatever it last loaded.
            e.printStackTrace()
        }
    }

    private fun setupToolbar() = with(binding) {
        binding.titleText.text = getString(R.string.license_credits)
        backIcon.visibility = View.VISIBLE
        backIcon.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) = onBackPressed()

    private fun setupViews() = with(binding) {
        setupToolbar()
        val lp = binding.webView.layoutParams as ViewGroup.MarginLayoutParams
        // These margins are in raw pixels: 20 on the left and 20 on the right.
        lp.setMargins(20, 0, 20, 0)
        binding.webView.setLayoutParams(lp)
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(
            this@LicenseDetailActivity, R.color.colorPrimary
        )
        loadLicenseFiles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }
}
