package com.symedor.bigfont.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dialogs.AdConsentUtils
import app.dialogs.NotificationHelper
import app.dialogs.NotificationTimeUtils
import app.dialogs.PermissionUtils
import app.dialogs.showBuyAdFreeDialog
import app.dialogs.showInfoDialog
import app.dialogs.showOkDialog
import app.dialogs.showRateUsDialog
import app.ui.base.BaseActivity
import app.ads.AdLoadCompletion
import com.symedor.bigfont.R
import app.binding.ActivityMainBinding
import com.symedor.bigfont.datalayers.serverad.OnAdLoaded
import com.symedor.bigfont.datalayers.storage.AppPref
import com.symedor.bigfont.notification.workmanager.NotificationWorkManager
import java.util.concurrent.TimeUnit

/**
 * The main activity responsible for managing the app's user interface and
 * logic related to ads, permissions, notifications, and navigation.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate), AdLoadCompletion, OnAdLoaded,
    View.OnClickListener {

    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Hands this activity to the base class as the listener for ad completion.
     */
    override val adCompletionCallback: AdLoadCompletion?
        get() = this

    /**
     * Starts the ad fetch when the screen is set up.
     */
    private fun startAdFetch() {
        fetchServerAds()
    }

    /**
     * Opens the settings activity.
     * This method is used to navigate to the settings screen of the app.
     */
    private fun openSettings() {
        navigateToDifferentScreen(Intent(this, SettingActivity::class.java))
    }

    /**
     * Sets the click listeners for the icons, option layouts and the "My Work" text.
     */
    private fun setClickListeners() {
        binding.inAppIcon.setOnClickListener(this)
        binding.rateAppIcon.setOnClickListener(this)
        binding.magnifierLayout.setOnClickListener(this)
        binding.fontSizeLayout.setOnClickListener(this)
        binding.zoomDisplayLayout.setOnClickListener(this)
        binding.endIcon.setOnClickListener(this)
        binding.myWorkText.setOnClickListener(this)
    }

    /**
     * Handles the click action when the "In-App Purchase" icon is clicked.
     * If the check passes, it shows the dialog to purchase the ad-free version of the app,
     * otherwise it shows a plain dialog.
     */
    private fun onInAppClick() {
        if (NotificationHelper.isNotificationEnabled(this)) {
            showBuyAdFreeDialog {
                restorePurchases()
            }
        } else {
            showOkDialog()
        }
    }

    /**
     * Fetches ads for this activity.
     */
    private fun fetchServerAds() {
        fetchAds(this)
    }

    /**
     * Requests the notification permission if necessary.
     * The permission is only requested if the Android version is Tiramisu (API 33) or higher
     * and the permission is not already granted.
     */
    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that there is nothing
        // to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.hasPermissions(this, notificationPermissions)) {
                PermissionUtils.requestPermissions(
                    this,
                    notificationPermissions, 1234
                )
            }
        }
    }

    /**
     * Checks if there is a pending purchase and displays a dialog if needed.
     * If a purchase is pending, it shows an info dialog.
     */
    private fun checkPendingPurchase() {
        val purchasePending =
            AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)
        if (purchasePending) {
            showInfoDialog()
        }
    }

    /**
     * Schedules a notification work task using WorkManager.
     * The task is delayed by the number of minutes provided by [NotificationTimeUtils].
     */
    private fun scheduleNotificationWork() {
        // initialize runs on every onCreate, including recreation after a configuration change, so
        // each run builds and hands over a new one-time request.
        val minutes = NotificationTimeUtils.getDelayMinutes()
        val notificationWorkRequest =
            OneTimeWorkRequest.Builder(NotificationWorkManager::class.java)
                .setInitialDelay(minutes, TimeUnit.MINUTES).build()
        WorkManager.getInstance(applicationContext)
            .enqueue(notificationWorkRequest)
    }

    /**
     * Initializes the main activity's UI and functionality.
     * It schedules notification work, fetches ads, checks pending purchases, sets click listeners,
     * and requests notification permissions.
     */
    private fun initialize() {
        scheduleNotificationWork()
        // Only starts the ad fetch; the results come back through adLoad and onComplete.
        startAdFetch()
        // onComplete repeats this check, so a pending purchase can be reported both here and after
        // the ads finish.
        checkPendingPurchase()
        setClickListeners()
        requestNotificationPermission()
    }

    /**
     * Sets up the ad layout based on the available space on the screen.
     * This function listens for layout changes, checks if there's enough space for ads, and loads the banner ad accordingly.
     */
    fun setupAdLayout() {
        binding.mainLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself after the first layout pass, so each call measures once. onResume
                // and onComplete both call setupAdLayout, so each of those calls adds a new
                // listener.
                binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val contentHeight = binding.topViewIcon.height + binding.mainLayout.height
                // This is the space left beside the content. For example, a root of 2000 px, a top
                // icon of 200 px and a main layout of 1500 px leave 300 px. The banner loads only
                // if R.dimen.adsize is below 300 px; an equal value hides it.
                val availableHeight = binding.root.height - contentHeight
                val adHeight = resources.getDimensionPixelSize(R.dimen.adsize)
                if (availableHeight > adHeight) {
                    AdConsentUtils.loadBannerAd(this@MainActivity, binding.adsContainer.adLayout)
                } else {
                    AdConsentUtils.hideBannerAd(this@MainActivity, binding.adsContainer.adLayout)
                }
            }
        })
    }

    /**
     * Handles the completion of an ad load.
     * If the app's status has changed, it starts the [DemoActivity] and finishes the current activity.
     *
     * @param isLoaded A flag indicating whether the ad was loaded successfully.
     */
    override fun adLoad(isLoaded: Boolean) {
        // isLoaded is ignored. Leaving for DemoActivity depends only on the stored
        // "isStatusChanged" flag.
        val isStatusChanged =
            AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)
        if (isStatusChanged) {
            startActivity(Intent(this, DemoActivity::class.java))
            // Finishing here keeps back navigation from returning to this screen after the switch.
            finish()
        }
    }

    /**
     * Called when the back button is pressed.
     * Starts [ExitActivity] instead of closing this screen directly.
     */
    override fun onBackPressed() {
        // super is not called, so back never closes this screen directly; ExitActivity is opened
        // on top of it.
        navigateToDifferentScreen(Intent(this, ExitActivity::class.java))
    }

    /**
     * Handles click events for various UI elements.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivEnd -> openSettings()
            R.id.ivInApp -> onInAppClick()
            R.id.ivRateApp -> showRateUsDialog {
                NotificationHelper.openAppRating(this)
            }
            R.id.rlFontSize -> startActivity(Intent(this, ChangeFontActivity::class.java))
            R.id.rlMagnifier -> startActivity(Intent(this, SelectSourceActivity::class.java))
            R.id.rlZoomDisplay -> startActivity(Intent(this, ZoomDisplayActivity::class.java))
            R.id.tvMyWork -> {
                val intent = Intent(this, MyWorkActivity::class.java)
                // The key must keep this exact spelling to match the reader. false marks a launch
                // from this screen, while PreviewActivity sends true.
                intent.putExtra("SendMainAcitivity", false)
                startActivity(intent)
            }
        }
    }

    /**
     * Called when a specific task or process is completed.
     * If the activity is not finishing, it checks if ads can be shown,
     * sets up ad layout or hides ads, and performs corresponding actions based on app preferences.
     */
    override fun onComplete() {
        // Skips view updates once the screen is closing, for example after adLoad has started
        // DemoActivity and called finish().
        if (!isFinishing) {
            if (AdConsentUtils.canShowAds()) {
                setupAdLayout()
            } else {
                binding.adsContainer.adLayout.visibility = View.GONE
            }
            val adRemove = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (adRemove) {
                binding.inAppIcon.visibility = View.GONE
            }
            checkPendingPurchase()
        }
    }

    /**
     * Called when the activity is starting.
     * Initializes the activity.
     *
     * @param savedInstanceState Bundle that contains the saved state of the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    /**
     * Called when an item in the options menu is selected.
     * Handles the "home" option with the base back handling, bypassing the exit screen.
     *
     * @param item The selected menu item.
     * @return `true` if the item is handled, otherwise `false`.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Calling the base back handling skips this class's override, so the home button
            // closes the screen without ExitActivity. The base result is still returned.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called when the activity will start interacting with the user.
     * It sets up the ad layout if ads can be shown, hides ads if not, and performs additional actions based on app preferences.
     */
    override fun onResume() {
        if (AdConsentUtils.canShowAds()) {
            setupAdLayout()
        } else {
            binding.adsContainer.adLayout.visibility = View.GONE
        }

        val adRemove = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (adRemove) {
            binding.inAppIcon.visibility = View.GONE
        }

        val isFromPlayStore =
            AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        // The two hides are independent: removed ads or a non-Play-Store install each hide the
        // icon. Nothing in this class sets it visible again.
        if (!isFromPlayStore) {
            binding.inAppIcon.visibility = View.GONE
        }
        super.onResume()
    }

}
