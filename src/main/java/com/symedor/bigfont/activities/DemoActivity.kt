/*
 * Shows a promotional card built from ad data cached as JSON: a logo loaded with Glide, a
 * description, a title, and a button that opens the ad's store link. loadAd runs from onCreate,
 * parses the cached JSON with Gson into adData and fills the views. openPlayStore later reads
 * adData to find the link. Pressing back closes the task rather than returning.
 */
package com.symedor.bigfont.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import app.ads.AdLoadCompletion
import app.dialogs.AdCache
import app.ui.base.BaseActivity
import app.binding.DemoBinding
import com.symedor.bigfont.datalayers.model.AdDataResponse
import com.google.gson.Gson

class DemoActivity : BaseActivity<DemoBinding>(DemoBinding::inflate),
    AdLoadCompletion {
    /**
     * Parsed cache contents. Every read goes through safe calls, so a null result or a missing
     * field leaves the views unset and makes the button do nothing.
     */
    private var adData: AdDataResponse? = null

    // Filled by DemoActivity_ViewBinding when ButterKnife binds this screen; the screen itself
    // reads its views through binding.
    @JvmField var ivLogo: AppCompatImageView? = null
    @JvmField var tvName: AppCompatTextView? = null
    @JvmField var tvDescription: AppCompatTextView? = null
    @JvmField var tvNavigate: AppCompatTextView? = null

    fun onViewClicked() = openPlayStore(binding.navigateText)

    private fun openPlayStore(view: View) {
        adData?.changeStatus?.playStoreUrl?.openUrl()
    }
    /**
     * Opens the string as a URL with an ACTION_VIEW intent. Empty strings are skipped, and any
     * exception from parsing or starting the intent is caught and dropped.
     */
    private fun String.openUrl(){
        if (!TextUtils.isEmpty(this)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(this))
                startActivity(intent)
            } catch (e: Exception) {
            }
        }

    }

    private fun loadAd() {

        val adJson = AdCache.load(this)
        adData = Gson().fromJson(adJson, AdDataResponse::class.java)
        val statusAd = adData?.changeStatus
        // set logo image
        try {
            Glide.with(this@DemoActivity).load(
                statusAd?.appLogo
            )
                .into(binding.ivLogo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // set row text
        binding.tvDescription.text = statusAd?.description
        // The button text holds two parts joined by "##", so "Name##Install" puts "Name" in tvName
        // and "Install" on the button. Trailing empty parts are dropped, so "Name##" yields one
        // part and the whole text goes on the button.
        val buttonTextParts = statusAd?.buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        if (buttonTextParts != null && buttonTextParts.size == 2) {
            binding.tvName.text = buttonTextParts[0]
            binding.navigateText.text = buttonTextParts[1]
        } else {
            binding.navigateText.text = statusAd?.buttonText
        }

        // bind play store url
        binding.navigateText.setOnClickListener { openPlayStore(it) }
    }

    override fun onBackPressed() {
        // finishAffinity closes this activity along with those below it in the task that share its
        // affinity.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            loadAd()
    }

    override val adCompletionCallback: AdLoadCompletion
        get() = this

    override fun onComplete() {

    }
}
