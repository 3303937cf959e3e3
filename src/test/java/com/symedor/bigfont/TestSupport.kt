package com.symedor.bigfont

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.FileProvider
import butterknife.internal.DebouncingOnClickListener
import org.robolectric.RuntimeEnvironment
import com.symedor.bigfont.application.BaseApplication
import com.symedor.bigfont.datalayers.storage.AppPref
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication

fun pref(key: String, value: Any) = AppPref.getInstance().setValue(key, value)

fun flag(key: String) = AppPref.getInstance().sharedPreferences.getBoolean(key, false)

fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

fun installedFromPlayStore() =
    shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Runs the main looper until the condition holds, for work that other threads post back. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(20)
        idle()
    }
}

/**
 * Starts a screen as Android would. Static state that would outlive an earlier test's looper and
 * directories is reset first: FileProvider's cache of roots and ButterKnife's click debounce.
 */
fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()
}

fun idle(millis: Long = 0) {
    if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The next activity started anywhere in the app, or null. */
fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

fun Intent.target(): String? = component?.className

/** The intent inside a chooser. */
fun Intent.chosen(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/**
 * MotionLayout advances only while it is drawn, on the wall clock: the host's part of drawing
 * frames until the transition completes.
 */
fun runFrames(motionLayout: MotionLayout, frames: Int = 60) {
    val canvas = Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888))
    repeat(frames) {
        idle(16)
        motionLayout.draw(canvas)
        Thread.sleep(16)
    }
}

/** Lays the window out at 360×640 and saves what it shows as a PNG. */
fun screenshot(activity: Activity, file: File): Bitmap {
    val root = activity.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 360, 640)
    val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return bitmap
}
