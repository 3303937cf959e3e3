package app.dialogs

import android.content.res.Resources

object DisplayUtils {
    /**
     * The screen's width in pixels.
     */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
