/*
 * Runs as a WorkManager background job that posts one notification opening the app, unless the
 * stored remove-ads flag is true. doWork gathers the application context, a tag made from the
 * package name, a launch intent from NotificationHelper and the title and description strings,
 * then reads the flag from AppPref's shared preferences. If the flag is false and every value is
 * present, it passes them all to NotificationHelper.showNotification with an id taken from the
 * application. The work reports success whether or not a notification was posted.
 */
package com.symedor.bigfont.notification.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.symedor.bigfont.R
import com.symedor.bigfont.application.BaseApplication
import com.symedor.bigfont.datalayers.storage.AppPref
import app.dialogs.NotificationHelper
import kotlin.reflect.KClass

class NotificationWorkManager(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private var appContext: Context? = null
    private var notificationTag: String? = null

    override fun doWork(): Result {

        appContext = applicationContext
        notificationTag = appContext?.packageName + "ANDROID"

        val pendingIntent: Intent? = appContext?.let { NotificationHelper.getLaunchIntent(it) }
        val title = appContext?.resources?.getString(R.string.app_name)
        val description = appContext?.resources?.getString(R.string.notification_description)

        // Reads the stored flag by dispatching on the requested value type
        val sharedPreferences = AppPref.getInstance().sharedPreferences
        val defaultValue = false
        val valueType: KClass<*> = Boolean::class
        // valueType is fixed to Boolean::class, so the Boolean branch runs, returning the stored
        // value or false when the key has never been written.
        val isRemoveAds: Boolean = when (valueType) {
            String::class -> sharedPreferences.getString("REMOVE_ADS_KEY", defaultValue as? String ?: "") as Boolean
            Int::class -> sharedPreferences.getInt("REMOVE_ADS_KEY", defaultValue as? Int ?: 0) as Boolean
            Boolean::class -> sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            Float::class -> sharedPreferences.getFloat("REMOVE_ADS_KEY", defaultValue as? Float ?: 0.0f) as Boolean
            Long::class -> sharedPreferences.getLong("REMOVE_ADS_KEY", defaultValue as? Long ?: 0L) as Boolean
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

        // The notification is skipped if the user has removed ads or if any of the earlier
        // nullable lookups produced null.
        if (!isRemoveAds && notificationTag != null && title != null && description != null && pendingIntent != null && appContext != null) {
            // This cast requires the app's Application class to be BaseApplication, which supplies
            // a fresh notification id for each run.
            val notificationId = (applicationContext as BaseApplication).generateId()
            NotificationHelper.showNotification(appContext!!, notificationTag!!, notificationId, title, description, pendingIntent)
        }
        return Result.success()
    }
}
