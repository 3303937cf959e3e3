package com.symedor.bigfont

import com.symedor.bigfont.activities.DemoActivity
import com.symedor.bigfont.activities.MainActivity
import com.symedor.bigfont.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as the README runs it: the launcher activity hands over to the next screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {

    private fun startFromLauncher(): String {
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launchIntent).setup().get()
        idle(200)
        runFrames(splash.binding.motionLayout)
        idle(3_100)
        assertTrue(splash.isFinishing)
        return nextStarted()!!.component!!.className
    }

    @Test
    fun launcherHandsOverToMainScreen() {
        assertEquals(MainActivity::class.java.name, startFromLauncher())
        val main = launch(MainActivity::class.java)
        val picture = screenshot(main, File("target/screen.png"))
        println("Screen shown: ${main.javaClass.simpleName}, picture saved to target/screen.png")
        assertEquals(360, picture.width)
    }

    @Test
    fun changedStatusWithoutNotificationsGoesToDemo() {
        pref("isStatusChanged", true)
        assertEquals(DemoActivity::class.java.name, startFromLauncher())
    }
}
