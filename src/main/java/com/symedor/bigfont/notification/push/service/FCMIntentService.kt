/*
 * Turns the notification part of each incoming Firebase push into a local notification through
 * NotificationHelper, with a tap intent that targets SplashActivity only when the app reports
 * itself active. onMessageReceived fills the channel and id fields that showNotification then
 * reads.
 */
package com.symedor.bigfont.notification.push.service

import android.content.Intent
import com.symedor.bigfont.activities.SplashActivity
import com.symedor.bigfont.application.BaseApplication
import com.symedor.bigfont.datalayers.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.dialogs.NotificationHelper
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {
    private var channelId: String? = null
    private var notificationId = 0

    /**
     * Returns early for data-only messages, and shows nothing when REMOVE_ADS_KEY is true or the
     * title or body is null.
     */
    private fun showNotification(message: RemoteMessage) {
        val notification = message.notification ?: return
        val title = notification.title
        val body = notification.body
        // Defaults to true, so a failed BaseApplication query still yields the SplashActivity
        // intent.
        var appIsActive = true
        try {
            appIsActive = BaseApplication.isActive()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
        val intent = if (appIsActive) Intent(applicationContext, SplashActivity::class.java) else null
        val activityIntent = intent ?: Intent()
        val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds && channelId != null) {
            if (title != null && body != null) {
                NotificationHelper.showNotification(this, channelId!!, notificationId, title, body, activityIntent)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"
        try {
            // Milliseconds become seconds, reduced modulo Int.MAX_VALUE so toInt never wraps;
            // 1700000000123 ms gives 1700000000.
            notificationId = (Date().time / 1000L % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to a random id when the time-based one cannot be computed
            val random = Random()
            // nextInt(8999) plus 10 gives an id from 10 to 9008.
            notificationId = random.nextInt(8999) + 10
        }
        showNotification(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
