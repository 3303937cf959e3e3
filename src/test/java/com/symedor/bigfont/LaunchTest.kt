/*
 * Drives the launcher activity through its splash under Robolectric and checks which screen it
 * starts next and, in the Play Store cases, what delay it settles on. splash() builds the activity
 * from the package's own launch intent. handOver() advances the looper and the motion layout's
 * frames, then requires the splash to be finishing before it reads the started intent. Each test
 * writes its install source, permissions or preferences before splash() runs, so they are in place
 * when the activity is set up.
 */
package com.symedor.bigfont

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import app.dialogs.AdConsentUtils
import com.symedor.bigfont.activities.DemoActivity
import com.symedor.bigfont.activities.MainActivity
import com.symedor.bigfont.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as the README runs it: the launcher activity hands over to the next screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {

    private fun splash(): SplashActivity {
        // The package manager returns no launch intent when the manifest declares no launcher
        // activity, and the !! then fails the test here.
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launchIntent).setup().get()
    }

    /** The host's part: the frames that run the splash animation. */
    private fun handOver(splash: SplashActivity): String {
        idle(200)
        runFrames(splash.binding.motionLayout)
        idle(3_100)
        // Finishing is checked before the started intent is read, so a splash that starts the next
        // screen but stays open still fails.
        assertTrue(splash.isFinishing)
        return nextStarted()!!.target()!!
    }

    private fun startFromLauncher() = handOver(splash())

    @Test
    fun launcherHandsOverToMainScreen() {
        assertEquals(MainActivity::class.java.name, startFromLauncher())
        val main = launch(MainActivity::class.java)
        val picture = screenshot(main, File("target/screen.png"))
        println("Screen shown: ${main.javaClass.simpleName}, picture saved to target/screen.png")
        assertEquals(360, picture.width)
    }

    @Test
    fun playStoreInstallWaitsForConsentThenAllowsTheLongAdDelay() {
        installedFromPlayStore()
        grant(Manifest.permission.POST_NOTIFICATIONS)
        val splash = splash()
        idle(500)
        // After 500 ms of idle time nothing has been started yet: the hand-over still waits for
        // the connectivity broadcast sent below.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // A device sends the connectivity broadcast when the receiver registers.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(AdConsentUtils.canRequestAds())
        // With consent granted and the user not flagged as EEA, the delay comes out at 15_000,
        // while the ad-free case below gets 3_000.
        assertFalse(flag("EEA_USER"))
        assertEquals(MainActivity::class.java.name, handOver(splash))
        assertEquals(15_000, splash.delayMillis)
    }

    @Test
    fun removedAdsShortenTheDelay() {
        installedFromPlayStore()
        grant(Manifest.permission.POST_NOTIFICATIONS)
        pref("REMOVE_ADS_KEY", true)
        val splash = splash()
        assertEquals(MainActivity::class.java.name, handOver(splash))
        assertEquals(3_000, splash.delayMillis)
    }

    @Test
    fun changedStatusWithoutNotificationsGoesToDemo() {
        // Unlike the two tests above, this one grants no notification permission, and with
        // isStatusChanged set the splash hands over to DemoActivity.
        pref("isStatusChanged", true)
        assertEquals(DemoActivity::class.java.name, startFromLauncher())
    }
}
