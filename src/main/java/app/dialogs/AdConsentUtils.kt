package app.dialogs

import android.content.Context
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.symedor.bigfont.datalayers.storage.AppPref

/**
 * The app's one ads helper: the stored may-request-ads flag that consent sets, the banner and the
 * interstitial.
 */
object AdConsentUtils {
    private const val CAN_REQUEST_ADS = "CAN_REQUEST_ADS"
    private const val BANNER_AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    private const val INTERSTITIAL_AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    private var interstitialAd: InterstitialAd? = null

    @JvmStatic
    fun canRequestAds(): Boolean =
        AppPref.getInstance().sharedPreferences.getBoolean(CAN_REQUEST_ADS, false)

    @JvmStatic
    fun setCanRequestAds(value: Boolean) {
        AppPref.getInstance().setValue(CAN_REQUEST_ADS, value)
    }

    /**
     * Ads show when they may be requested and have not been removed by a purchase.
     */
    @JvmStatic
    fun canShowAds(): Boolean = canRequestAds() &&
            !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

    /**
     * Puts a banner into the container, or hides the container when ads may not show.
     */
    @JvmStatic
    fun loadBannerAd(activity: Activity, container: ViewGroup) {
        if (!canShowAds()) {
            hideBannerAd(activity, container)
            return
        }
        val adView = AdView(activity)
        adView.adUnitId = BANNER_AD_UNIT
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun hideBannerAd(activity: Activity, container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
    }

    /**
     * Loads one interstitial to keep for showInterstitialAd.
     */
    @JvmStatic
    fun loadInterstitialAd(context: Context) {
        if (!canShowAds() || interstitialAd != null) return
        InterstitialAd.load(context, INTERSTITIAL_AD_UNIT, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    AdConsentUtils.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    /**
     * Shows the kept interstitial once, if one loaded and ads may show.
     */
    @JvmStatic
    fun showInterstitialAd(activity: Activity) {
        val ad = interstitialAd ?: return
        if (!canShowAds()) return
        interstitialAd = null
        ad.show(activity)
    }
}
