package com.symedor.bigfont.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's Application. It counts the app's started activities for isActive and hands out
 * notification ids.
 */
class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0
    private val lastNotificationId = AtomicInteger((System.currentTimeMillis() / 1000L % 100000L).toInt())

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
        // The manifest's InitializationProvider does this on a device; a host that creates no
        // content providers needs it here.
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
    }

    /**
     * A fresh notification id on each call.
     */
    fun generateId(): Int = lastNotificationId.incrementAndGet()

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        /**
         * True while an activity of the app is started.
         */
        @JvmStatic
        fun isActive(): Boolean = instance.startedActivities > 0
    }
}
