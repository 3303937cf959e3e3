package com.symedor.bigfont.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ads.AdLoadCompletion
import app.binding.ActivitySettingsBinding
import app.dialogs.AdConsentUtils
import app.dialogs.NotificationHelper
import app.dialogs.showBuyAdFreeDialog
import app.dialogs.showCheckUpdateDialog
import app.dialogs.showRateUsDialog
import app.ui.base.BaseActivity
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.storage.AppPref

/**
 * Settings: rate and share the app, privacy policy, licences, update check, ad consent (EEA users
 * only) and removing ads.
 */
class SettingActivity : BaseActivity<ActivitySettingsBinding>(ActivitySettingsBinding::inflate),
    AdLoadCompletion, View.OnClickListener {

    override val adCompletionCallback: AdLoadCompletion
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            listOf(backIcon, rateAppCard, shareAppCard, privacyCard, licensesCard, checkUpdateCard, consentCard, inAppCard)
                .forEach { it.setOnClickListener(this@SettingActivity) }
        }
        onComplete()
    }

    /**
     * The consent card shows only to users stored as EEA_USER; remove ads hides as MainActivity
     * hides its in-app icon.
     */
    override fun onComplete() {
        val preferences = AppPref.getInstance().sharedPreferences
        binding.consentCard.visibility =
            if (preferences.getBoolean("EEA_USER", false)) View.VISIBLE else View.GONE
        val hideInApp = preferences.getBoolean("REMOVE_ADS_KEY", false) ||
                !preferences.getBoolean("IS_FROM_PLAY_STORE", false)
        binding.inAppCard.visibility = if (hideInApp) View.GONE else View.VISIBLE
        AdConsentUtils.loadBannerAd(this, binding.adsContainer.adLayout)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.cvRateApp -> showRateUsDialog { NotificationHelper.openAppRating(this) }
            R.id.cvShareApp -> {
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text))
                startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
            }
            R.id.cvPrivacy -> navigateToDifferentScreen(
                Intent(this, PrivacyPolicyActivity::class.java)
                    .putExtra("url", getString(R.string.privacy_policy_url))
            )
            R.id.cvLicenses -> navigateToDifferentScreen(Intent(this, LicenseDetailActivity::class.java))
            R.id.cvCheckUpdate -> showCheckUpdateDialog()
            R.id.cvConsent -> requestConsentForm()
            R.id.cvInApp -> showBuyAdFreeDialog { restorePurchases() }
        }
    }
}
