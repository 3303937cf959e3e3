/*
 * Runs the splash screen and decides when and where to leave it. onCreate records whether the app
 * came from the Play Store and, depending on notification permission and ad consent, schedules a
 * short delay before a MotionLayout transition. When the transition ends, a fallback countdown
 * starts and an interstitial load is attempted. Whichever ends first calls
 * checkPermissionsAndProceed, which may request permissions before navigateToNextScreen opens
 * DemoActivity or MainActivity. navigationStarted makes navigation run once, and splashDone
 * decides whether stopping or going back kills the process.
 */
package com.symedor.bigfont.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

import app.ui.base.BaseActivity
import app.ads.AdLoadCompletion
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.storage.AppPref
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.binding.ActivitySplashBinding
import app.dialogs.AdConsentUtils
import app.dialogs.NotificationHelper
import app.dialogs.PermissionUtils

class SplashActivity : BaseActivity<ActivitySplashBinding>(
    SplashInflater
), AdLoadCompletion {

    /**
     * The base class receives this activity as its completion callback, so its completion call
     * lands in onComplete, which schedules the transition.
     */
    override val adCompletionCallback: AdLoadCompletion
        get() = this@SplashActivity

    override fun onComplete() {
        scheduleNavigation()
    }

    /**
     * Lets navigateToNextScreen run its body only once, even if the timer, an ad callback and a
     * permission result all try to proceed.
     */
    private var navigationStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing client is started when ads were removed, or when a purchase is still
        // pending; otherwise it is skipped.
        val isRemoveAds =
            AppPref.getInstance().getSharedPreferences().getBoolean("REMOVE_ADS_KEY", false)

        if (!isRemoveAds) {
            val isPurchasePending =
                AppPref.getInstance().getSharedPreferences()
                    .getBoolean("IS_PURCHASE_PENDING", false)
            if (isPurchasePending) {
                initBillingClient()
            }
        } else {
            initBillingClient()
        }

        // Stored so configureAdDelay and navigateToNextScreen can read the install source later.
        if (NotificationHelper.isInstalledFromPlayStore(this)) {
            AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true)
        } else {
            AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", false)
        }
        // With notification permission, navigation is scheduled here only if ads may be requested
        // or were removed; otherwise it waits for onComplete. Without the permission it is
        // scheduled at once.
        if (NotificationHelper.hasNotificationPermission(this@SplashActivity)) {
            if (AdConsentUtils.canRequestAds() || AppPref.getInstance().getSharedPreferences()
                    .getBoolean("REMOVE_ADS_KEY", false)
            ) {
                scheduleNavigation()
            }
        } else {
            scheduleNavigation()
        }
    }

    private fun scheduleNavigation() {
        // Handler() without a looper binds to the calling thread's looper, here the main thread,
        // and the animation starts 100 ms later.
        Handler().postDelayed({ runMotionTransition(this) }, 100L)
    }

    private fun runMotionTransition(activity: SplashActivity) {
        binding.motionLayout.transitionToEnd()
        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            // Ad loading and the fallback countdown begin only after the animation finishes, and
            // the timer length comes from configureAdDelay.
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                BaseActivity.setRefreshOnResume(false)
                showVersion()
                loadInterstitialAd()
                configureAdDelay()
                countDownTimer = SplashTimer(this@SplashActivity, delayMillis.toLong()).start()
            }
        })
    }

    private fun loadInterstitialAd() {
        if (AdConsentUtils.canRequestAds()) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The ad is kept for navigateToNextScreen, and the countdown is cancelled
                        // so the timer cannot trigger a second proceed.
                        this@SplashActivity.interstitialAd = interstitialAd
                        cancelCountDown()
                        checkPermissionsAndProceed()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd = null
                        // On failure the countdown is dropped and a fixed 3000 ms wait replaces it
                        // before proceeding.
                        cancelCountDown()
                        Handler(Looper.getMainLooper()).postDelayed({
                            cancelCountDown()
                            checkPermissionsAndProceed()
                        }, 3000L)
                    }
                })
        }
    }

    /**
     * Holds the running SplashTimer; it is null before the transition ends and after
     * cancelCountDown.
     */
    var countDownTimer: CountDownTimer? = null
    var delayMillis = 0
        private set

    /**
     * Defaults to 15000 ms, but 3000 ms if ads were removed, notification permission is missing,
     * or the install is not from the Play Store. Example: a Play Store install with permission and
     * ads gets 15000; a sideloaded install gets 3000.
     */
    private fun configureAdDelay() {
        delayMillis =
            if (AppPref.getInstance().getSharedPreferences().getBoolean("REMOVE_ADS_KEY", false)) 3000 else 15000
        if (!NotificationHelper.hasNotificationPermission(this)) {
            delayMillis = 3000
        }
        if (!AppPref.getInstance().getSharedPreferences()
                .getBoolean("IS_FROM_PLAY_STORE", false)
        ) {
            delayMillis = 3000
        }
    }

    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    private var interstitialAd: InterstitialAd? = null
    /**
     * Stays false until navigation or the app-settings handoff begins; while false, onStop and
     * back press end the process.
     */
    private var splashDone = false

    internal fun checkPermissionsAndProceed() {
        // With no permissions to check, or all of them granted, it navigates; otherwise any open
        // dialog is closed and the system request is made.
        if (permissions.size > 0) {
            if (PermissionUtils.hasPermissions(this, permissions)) {
                navigateAfterPermission()
            } else {
                PermissionUtils.dismissDialog()
                requestPermissions()
            }
        } else {
            navigateToNextScreen()
        }
    }

    private fun navigateAfterPermission() {
        navigateToNextScreen()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Navigates only when every returned result is granted and at least one came back; an
        // empty result does nothing, and any denial shows the rationale dialog.
        if (requestCode == permissionRequestCode) {
            val grantedPermissions: MutableList<String?> = ArrayList()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i])
                }
            }
            if (grantedPermissions.size == grantResults.size) {
                if (grantResults.size > 0) navigateAfterPermission()
            } else {
                showPermissionRationale(
                    requestCode,
                    getString(R.string.contact_permission_msg),
                    getString(R.string.allow_read_phone_state_permission_text_2)
                )
            }
        }
    }

    private fun navigateToNextScreen() {
        if (navigationStarted) return
        navigationStarted = true

        val hasNotificationPermission = NotificationHelper.hasNotificationPermission(this)

        // Check if we should skip to demonstration directly
        val shouldGoToDemonstration = !hasNotificationPermission &&
                AppPref.getInstance().getSharedPreferences()
                    .getBoolean("isStatusChanged", false)

        // Navigate directly based on conditions
        if (shouldGoToDemonstration) {
            // DemoActivity is chosen when notification permission is missing but "isStatusChanged"
            // is set; otherwise MainActivity opens through the base-class helper.
            startActivity(Intent(this@SplashActivity, DemoActivity::class.java))
            finish()
        } else {
            navigateToDifferentScreen(Intent(this@SplashActivity, MainActivity::class.java))
        }

        // Show interstitial ad if conditions are met
        val isFromPlayStore = AppPref.getInstance().getSharedPreferences()
            .getBoolean("IS_FROM_PLAY_STORE", false)
        // The interstitial is shown only for Play Store installs and only if one loaded, after the
        // next screen has been started.
        if (isFromPlayStore) {
            interstitialAd?.show(this@SplashActivity)
        }

        // Setting this before finish keeps onStop from calling exitApp.
        splashDone = true
        finish()
    }

    /**
     * Sends the task to the back, finishes, and ends the process.
     */
    private fun exitApp() {
        moveTaskToBack(true)
        finish()
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }


    override fun onStop() {
        // Leaving the splash before navigation, for example with the home button, terminates the
        // app instead of leaving it half-started.
        if (!splashDone) {
            exitApp()
        }
        super.onStop()
    }

    override fun onBackPressed() {
        if (!splashDone) exitApp()
        super.onBackPressed()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the return from app settings, which was opened with the same request code, by
        // checking the permissions again.
        if (requestCode == permissionRequestCode) {
            if (PermissionUtils.hasPermissions(this, permissions)) {
                navigateAfterPermission()
            } else {
                showPermissionRationale(
                    requestCode,
                    getString(R.string.contact_permission_msg),
                    getString(R.string.allow_read_phone_state_permission_text_2)
                )
            }
        }
    }

    private fun showPermissionRationale(requestCode: Int, title: String, message: String) {
        // First callback: when the system no longer offers a rationale, app settings are opened
        // and splashDone is set so onStop does not kill the process; otherwise the permissions are
        // requested again. Second callback proceeds anyway.
        PermissionUtils.dismissDialog()
        PermissionUtils.showPermissionDialog(
            this,
            title,
            message,
            { view: View? ->
                if (!PermissionUtils.shouldShowRationale(this@SplashActivity, permissions)) {
                    NotificationHelper.openAppSettings(this@SplashActivity, requestCode)
                    splashDone = true
                } else {
                    PermissionUtils.requestPermissions(this@SplashActivity, permissions, requestCode)
                }
            }) { view: View? ->
            navigateAfterPermission()
        }
    }

    private fun showVersion() {
        // The version suffix is a fixed string, not read from package info.
        binding.appVersionText.text = getString(R.string.version) + "2.0.0"
    }
}
