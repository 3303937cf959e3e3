/*
 * Shows a web page in a WebView, taking its address from the "url" string extra of the launching
 * intent, under a toolbar titled with the privacy policy string. onCreate inflates the binding and
 * sets it as content before anything else, because setupViews, setupToolbar and setupWebView all
 * read views from binding.
 */
package com.symedor.bigfont.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.symedor.bigfont.R
import app.binding.LicenseDetailBinding

@SuppressLint("SetJavaScriptEnabled")
class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: LicenseDetailBinding

    private fun setupViews() {
        setupToolbar()
        // setMargins takes pixels, so this puts 20 raw pixels on the left and right, not
        // density-scaled units.
        val marginLayoutParams = binding.webView.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(20, 0, 20, 0)
        binding.webView.layoutParams = marginLayoutParams
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        try {
            if (intent == null)
                finish()
            binding.webView.clearCache(true)
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.builtInZoomControls = true
            // Scale 1 together with overview mode and a wide viewport makes the page open zoomed
            // out to fit the view width, and the built-in zoom controls let the reader enlarge it.
            binding.webView.setInitialScale(1)
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            // When the extra is missing, nothing is loaded and the view stays blank.
            intent?.getStringExtra("url")?.let {
                binding.webView.loadUrl(it)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun setupToolbar() {
        binding.titleText.text = getString(R.string.privacy_policy)
        binding.backIcon.setOnClickListener { this@PrivacyPolicyActivity.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LicenseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupToolbar()
        setupWebView()
    }
}
