package app.dialogs

import android.app.Application

/**
 * Reloads the app's ads when a screen asks for a refresh.
 */
class AdConfigManager private constructor(private val application: Application) {

    /**
     * Ads load only for Play Store installs whose user allows them.
     */
    fun loadAds(isFromPlayStore: Boolean, refresh: Boolean, isConsentGiven: Boolean) {
        if (isFromPlayStore && isConsentGiven && refresh) {
            AdConsentUtils.loadInterstitialAd(application)
        }
    }

    companion object {
        private var instance: AdConfigManager? = null

        @JvmStatic
        fun getInstance(application: Application): AdConfigManager {
            val current = instance
            if (current != null && current.application === application) return current
            return AdConfigManager(application).also { instance = it }
        }
    }
}
