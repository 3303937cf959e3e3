/*
 * Exercises the main screen and the features reached from it: navigation rows, the exit screen,
 * rating, the remove-ads purchase flow, the daily reminder worker and push messages. The purchase
 * tests share static state on BillingClient, a test purchase, and preferences such as
 * REMOVE_ADS_KEY and IS_PURCHASE_PENDING that the screen writes and the assertions read. Each
 * purchase test first calls restorePurchases and idles, then sets a test purchase and idles again,
 * so the update reaches a screen whose billing setup has already run. WorkManager keeps requests
 * across tests, so the reminder test compares request ids rather than counting.
 */
package com.symedor.bigfont

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.dialogs.NotificationTimeUtils
import app.dialogs.showRateUsDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.messaging.RemoteMessage
import com.symedor.bigfont.activities.ChangeFontActivity
import com.symedor.bigfont.activities.ExitActivity
import com.symedor.bigfont.activities.MainActivity
import com.symedor.bigfont.activities.MyWorkActivity
import com.symedor.bigfont.activities.SelectSourceActivity
import com.symedor.bigfont.activities.SettingActivity
import com.symedor.bigfont.activities.ZoomDisplayActivity
import com.symedor.bigfont.notification.push.service.FCMIntentService
import com.symedor.bigfont.notification.workmanager.NotificationWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * The test purchase lives in static BillingClient state, so it is cleared both before and
     * after each test; otherwise a purchase set in one test would reach the next.
     */
    @Before
    @After
    fun emptyStore() = BillingClient.setTestPurchase(null)

    @Test
    fun rowsOpenTheirScreensAndBackOpensExit() {
        val main = launch(MainActivity::class.java)
        val expected = mapOf(
            R.id.rlFontSize to ChangeFontActivity::class.java, R.id.rlMagnifier to SelectSourceActivity::class.java,
            R.id.rlZoomDisplay to ZoomDisplayActivity::class.java, R.id.ivEnd to SettingActivity::class.java
        )
        // mapOf keeps insertion order, and each click is compared with the next started intent, so
        // every row must start exactly one screen for the pairs to line up.
        for ((id, screen) in expected) {
            main.click(id)
            assertEquals(screen.name, nextStarted()!!.target())
        }
        main.click(R.id.tvMyWork)
        val myWork = nextStarted()!!
        assertEquals(MyWorkActivity::class.java.name, myWork.target())
        // The default passed here is true, so a missing extra fails the check as well as a true
        // one.
        assertFalse(myWork.getBooleanExtra("SendMainAcitivity", true))
        main.onBackPressed()
        assertEquals(ExitActivity::class.java.name, nextStarted()!!.target())
        // Back starts the exit screen instead of closing the main screen.
        assertFalse(main.isFinishing)
    }

    @Test
    fun exitScreenYesClosesTheTaskAndNoClosesItself() {
        val yes = launch(ExitActivity::class.java)
        // Both answers are checked only through isFinishing on the exit activity itself.
        yes.click(R.id.tvYes)
        assertTrue(yes.isFinishing)
        val no = launch(ExitActivity::class.java)
        no.click(R.id.tvNo)
        assertTrue(no.isFinishing)
    }

    @Test
    fun exitScreenOpensWithAdsRemoved() {
        pref("REMOVE_ADS_KEY", true)
        // REMOVE_ADS_KEY is written before the activity is created, and the Yes button must still
        // be shown once setup() has run.
        val exit = Robolectric.buildActivity(ExitActivity::class.java).setup()
        assertTrue(exit.get().findViewById<View>(R.id.tvYes).isShown)
    }

    @Test
    fun rateUsOpensTheStorePage() {
        (null as Context?).showRateUsDialog { }
        val main = launch(MainActivity::class.java)
        main.click(R.id.ivRateApp)
        latestDialog().click(R.id.tvRateNow)
        // The store link uses the market scheme with the app's own package id.
        assertEquals("market://details?id=com.symedor.bigfont", nextStarted()!!.data.toString())
    }

    @Test
    fun removeAdsNeedsNotificationsOn() {
        // With notifications off, the remove-ads dialog has no tvBuy view at all and only offers
        // OK, which dismisses it.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val main = launch(MainActivity::class.java)
        main.click(R.id.ivInApp)
        val dialog = latestDialog()
        assertTrue(dialog.findViewById<View>(R.id.tvBuy) == null && dialog.isShowing)
        dialog.click(R.id.btnOk)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun removeAdsStaysUnpaidWhenTheFlowIsCancelled() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.ivInApp)
        // Buy starts the billing flow; after idling, the flag is still false, so a flow that ends
        // without a purchase leaves ads on.
        latestDialog().click(R.id.tvBuy)
        idle()
        assertFalse(flag("REMOVE_ADS_KEY"))
    }

    @Test
    fun purchaseIsAcknowledgedAndRemovesAds() {
        val main = launch(MainActivity::class.java)
        main.restorePurchases()
        idle()
        // The third argument is false here and isAcknowledged is asserted true below, so the
        // screen must acknowledge the purchase itself.
        val purchase = Purchase("ad_free", Purchase.PurchaseState.PURCHASED, false, "token-1")
        BillingClient.setTestPurchase(purchase)
        idle()
        assertTrue(purchase.isAcknowledged)
        assertTrue(flag("REMOVE_ADS_KEY"))
        // Removing ads also hides the remove-ads button on the running screen.
        assertEquals(View.GONE, main.findViewById<View>(R.id.ivInApp).visibility)
    }

    @Test
    fun pendingPurchaseIsStoredAndReported() {
        val main = launch(MainActivity::class.java)
        main.restorePurchases()
        idle()
        BillingClient.setTestPurchase(Purchase("ad_free", Purchase.PurchaseState.PENDING, false, "token-2"))
        idle()
        // A pending purchase sets IS_PURCHASE_PENDING without removing ads; a fresh MainActivity
        // then opens the pending dialog, and an UNSPECIFIED_STATE update for the same token clears
        // the flag.
        assertTrue(flag("IS_PURCHASE_PENDING"))
        assertFalse(flag("REMOVE_ADS_KEY"))
        launch(MainActivity::class.java)
        assertEquals(app.getString(R.string.purchase_pending_title), latestDialog().findViewById<android.widget.TextView>(R.id.tvTitle).text)
        BillingClient.setTestPurchase(Purchase("ad_free", Purchase.PurchaseState.UNSPECIFIED_STATE, false, "token-2"))
        idle()
        assertFalse(flag("IS_PURCHASE_PENDING"))
    }

    @Test
    fun purchaseResultCodes() {
        // With the pending flag stored before launch, the screen opens the pending dialog at once;
        // it is kept so later results can be compared by identity.
        pref("IS_PURCHASE_PENDING", true)
        val main = launch(MainActivity::class.java)
        val shown = latestDialog()
        main.onPurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), null)
        idle()
        // An OK result opens no new dialog, while ERROR replaces the latest one.
        assertTrue(shown === latestDialog())
        main.onPurchasesResult(BillingResult(BillingClient.BillingResponseCode.ERROR), null)
        idle()
        assertFalse(shown === latestDialog())
        main.restorePurchases()
        idle()
        BillingClient.setTestPurchase(null)
        // This purchase is already acknowledged; together with ITEM_ALREADY_OWNED it must still
        // turn REMOVE_ADS_KEY on.
        val owned = Purchase("ad_free", Purchase.PurchaseState.PURCHASED, true, "token-3")
        BillingClient.setTestPurchase(owned)
        main.onPurchasesResult(BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null)
        idle()
        assertTrue(flag("REMOVE_ADS_KEY"))
    }

    @Test
    fun dailyReminderIsScheduledAndPostsANotification() {
        grant(Manifest.permission.POST_NOTIFICATIONS)
        // Builds a Calendar for one fixed day at the given hour and minute, with seconds and
        // milliseconds zeroed so only the minutes count.
        val at = { hour: Int, minute: Int -> java.util.Calendar.getInstance().apply { set(2026, 0, 5, hour, minute, 0); set(java.util.Calendar.MILLISECOND, 0) } }
        // 9:30 gives 30 and 10:00 gives 24 × 60 = 1440 rather than 0, so a time landing exactly on
        // the reminder moment waits a whole day.
        assertEquals(30L, NotificationTimeUtils.getDelayMinutes(at(9, 30)))
        assertEquals(24 * 60L, NotificationTimeUtils.getDelayMinutes(at(10, 0)))
        // WorkManager outlives a test here, with the requests of earlier ones: take the new one.
        val scheduled = { WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorkManager::class.java.name).get() }
        // Ids from earlier tests are recorded so single() picks the one request this launch adds;
        // it fails if the launch enqueues none or more than one.
        val before = scheduled().map { it.id }
        launch(MainActivity::class.java)
        assertEquals(WorkInfo.State.ENQUEUED, scheduled().single { it.id !in before }.state)
        val executor = Executors.newSingleThreadExecutor()
        // The parameters are built by hand with a single-thread executor and updaters that return
        // unset futures, so doWork can be called directly on the test thread.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        NotificationWorkManager(app, parameters).doWork()
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification must be posted; "android.title" is the key
        // Notification.EXTRA_TITLE, and it must hold the app name.
        assertEquals(app.getString(R.string.app_name), posted.single().extras.getString("android.title"))
    }

    @Test
    fun pushMessageIsShownUnlessAdsAreRemoved() {
        grant(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FCMIntentService::class.java).create().get()
        // RemoteMessage reads its notification title and body from these gcm.notification keys.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "Hello")
            putString("gcm.notification.body", "Bigger text today")
        })
        service.onMessageReceived(message)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("Bigger text today", manager.allNotifications.single().extras.getString("android.text"))
        pref("REMOVE_ADS_KEY", true)
        service.onMessageReceived(message)
        // Once REMOVE_ADS_KEY is set, the same message posts nothing more, so the count stays at
        // one.
        assertEquals(1, manager.allNotifications.size)
    }
}
