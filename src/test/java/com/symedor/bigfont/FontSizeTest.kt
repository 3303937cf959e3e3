/*
 * Robolectric tests for the font-size list screen and the two editor screens that produce new
 * sizes. List tests find rows through the AppPref size list and check apply, delete and add. Apply
 * writes Settings.System FONT_SCALE and the "appliedFontSize" pref, and the screen asks for
 * write-settings access first when the app-op is denied. Editor tests share editorJobs, which maps
 * seek-bar progress p to size 1.0 + p/10 and checks the duplicate toast, the warning above 2.5 and
 * the returned result.
 */
package com.symedor.bigfont

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.symedor.bigfont.activities.AddNewFontSizeActivity
import com.symedor.bigfont.activities.ChangeFontActivity
import com.symedor.bigfont.activities.CreateNewFontActivity
import com.symedor.bigfont.datalayers.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FontSizeTest {

    /**
     * Falls back to 1f when no scale has been written, which is the value a test without setup
     * sees.
     */
    private fun fontScale() = Settings.System.getFloat(app.contentResolver, Settings.System.FONT_SCALE, 1f)

    /**
     * Returns the bound row view for one scale string, failing through !! when the scale is not in
     * the list (indexOf gives -1).
     */
    private fun ChangeFontActivity.row(scale: String): View {
        val list = findViewById<RecyclerView>(R.id.rvFontSize)
        // A 5000-pixel-high exact layout binds every row, so findViewHolderForAdapterPosition
        // finds a holder for each; without measure and layout it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 5000)
        val position = AppPref.getInstance().defaultListOfFontSize.indexOf(scale)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listStartsWithDefaultsAndTheCurrentScale() {
        Settings.System.putFloat(app.contentResolver, Settings.System.FONT_SCALE, 1.3f)
        val screen = launch(ChangeFontActivity::class.java)
        // The current scale 1.3 is not a default, so it sits between 1.2 and 1.4, making six
        // entries.
        assertEquals(listOf("1.0", "1.2", "1.3", "1.4", "1.6", "1.8"), AppPref.getInstance().defaultListOfFontSize)
        val current = screen.row("1.3")
        // Scale 1.3 is shown two ways: as 130% and as 1.3x.
        assertEquals("130%", current.text(R.id.tvPercentage))
        assertEquals("1.3x", current.text(R.id.tvScale))
        assertEquals(app.getString(R.string.applied), current.text(R.id.btnApply))
        // The row in use has no delete button, and the default 1.0 row has none either.
        assertEquals(View.GONE, current.findViewById<View>(R.id.btnDelete).visibility)
        val default = screen.row("1.0")
        assertEquals(View.VISIBLE, default.findViewById<View>(R.id.tvDefault).visibility)
        assertEquals(View.GONE, default.findViewById<View>(R.id.btnDelete).visibility)
    }

    @Test
    fun applyWritesTheSystemScaleWithPermission() {
        // Sets the app-op for this uid and package, which stands in for the user's write-settings
        // grant.
        writeSettings(AppOpsManager.MODE_ALLOWED)
        // Marks 1.2 as applied beforehand so the test can see that its row reverts to a plain
        // apply button.
        pref("appliedFontSize", "1.2")
        val screen = launch(ChangeFontActivity::class.java)
        screen.row("1.4").findViewById<View>(R.id.btnApply).performClick()
        assertEquals(1.4f, fontScale())
        assertEquals("1.4", AppPref.getInstance().getValue("appliedFontSize", ""))
        assertEquals(app.getString(R.string.font_size_apply_successfully), toast())
        // The rows applied and highlighted before are bound again as plain rows.
        assertEquals(app.getString(R.string.apply), screen.row("1.2").text(R.id.btnApply))
        // The 1.0 row's white background shows that it is no longer highlighted.
        assertEquals(Color.WHITE, (screen.row("1.0").background as GradientDrawable).color!!.defaultColor)
    }

    private fun writeSettings(mode: Int) {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
    }

    @Test
    fun applyWithoutPermissionAsksForItFirst() {
        // MODE_ERRORED denies write-settings, so the click must not touch the scale.
        writeSettings(AppOpsManager.MODE_ERRORED)
        val screen = launch(ChangeFontActivity::class.java)
        screen.row("1.6").findViewById<View>(R.id.btnApply).performClick()
        assertEquals(1f, fontScale())
        // Confirming the dialog sends the user to the system write-settings page for a result.
        latestDialog().click(R.id.tvYes)
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.action)
        writeSettings(AppOpsManager.MODE_ALLOWED)
        // The grant happens before the result arrives, so the screen applies the pending 1.6 when
        // it comes back.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(1.6f, fontScale())
        assertEquals("1.6", AppPref.getInstance().getValue("appliedFontSize", ""))
    }

    @Test
    fun deleteRemovesTheSizeAfterConfirmation() {
        val screen = launch(ChangeFontActivity::class.java)
        screen.row("1.8").findViewById<View>(R.id.btnDelete).performClick()
        latestDialog().click(R.id.tvDelete)
        // The default scale is 1.0 here, so the list has no extra current entry, and deleting 1.8
        // leaves four.
        assertEquals(listOf("1.0", "1.2", "1.4", "1.6"), AppPref.getInstance().defaultListOfFontSize)
        assertEquals(4, screen.findViewById<RecyclerView>(R.id.rvFontSize).adapter!!.itemCount)
    }

    @Test
    fun createdSizeIsAddedUnlessItExists() {
        Settings.System.putFloat(app.contentResolver, Settings.System.FONT_SCALE, 1.3f)
        val screen = launch(ChangeFontActivity::class.java)
        screen.click(R.id.tvAddFontStyle)
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CreateNewFontActivity::class.java.name, request.target())
        // All six sizes, the current 1.3 included, go to the editor so it can reject duplicates.
        assertEquals(6, request.getStringArrayListExtra("lst_new_font")!!.size)
        val key = app.getString(R.string.share_add_font)
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(key, "2.1"))
        assertEquals("210%", screen.row("2.1").text(R.id.tvPercentage))
        // 1.35 is new and 1.2 already exists, so only 1.35 is added and 1.2 ends in the toast: 6 +
        // 2.1 + 1.35 makes 8.
        for (name in listOf("1.35", "1.2")) {
            screen.click(R.id.tvAddFontStyle)
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(key, name))
        }
        assertEquals(app.getString(R.string.alrady_exist), toast())
        assertEquals(8, AppPref.getInstance().defaultListOfFontSize.size)
        val near = screen.row("1.35")
        // 1.35 is close to the current 1.3 but not equal, so it gets no applied mark and can be
        // deleted.
        assertEquals(View.GONE, near.findViewById<View>(R.id.ivApplied).visibility)
        assertEquals(View.VISIBLE, near.findViewById<View>(R.id.btnDelete).visibility)
    }

    /**
     * Passes the existing sizes under "lst_new_font", the list the editors check for duplicates.
     */
    private fun editorIntent(type: Class<out Activity>, existing: List<String>) =
        Intent(app, type).putStringArrayListExtra("lst_new_font", ArrayList(existing))

    /** Both editors: start at the applied size, step, percentage, duplicate, warning and result. */
    private fun editorJobs(type: Class<out Activity>, seekBarId: Int, percentageId: Int, percentage: String) {
        // An applied 1.4 puts the bar at progress 4; one step up gives 5.
        pref("appliedFontSize", "1.4")
        val editor = launch(type, editorIntent(type, listOf("1.0", "1.6")))
        val seekBar = editor.findViewById<SeekBar>(seekBarId)
        assertEquals(4, seekBar.progress)
        editor.click(R.id.ivIncrease)
        assertEquals(5, seekBar.progress)
        // Progress 11 means 2.1, shown as 210 percent in each editor's own format.
        seekBar.progress = 11
        assertEquals(percentage, editor.findViewById<TextView>(percentageId).text.toString())
        // Progress 6 means 1.6, which is in the passed list, so the editor shows the toast and
        // stays open.
        seekBar.progress = 6
        editor.click(R.id.tvAddNewFont)
        assertEquals(app.getString(R.string.alrady_exist), toast())
        assertFalse(editor.isFinishing)
        // Progress 16 means 2.6, above 2.5, so a warning dialog appears. No keeps the editor open,
        // and Yes returns "2.6".
        seekBar.progress = 16
        editor.click(R.id.tvAddNewFont)
        latestDialog().click(R.id.tvNo)
        assertFalse(editor.isFinishing)
        editor.click(R.id.tvAddNewFont)
        latestDialog().click(R.id.tvYes)
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("2.6", shadowOf(editor).resultIntent.getStringExtra(app.getString(R.string.share_add_font)))
    }

    @Test
    fun createNewFontSize() = editorJobs(CreateNewFontActivity::class.java, R.id.sbZoomFonts, R.id.tvPercentage, "210 %")

    @Test
    fun addNewFontSizeScreen() = editorJobs(AddNewFontSizeActivity::class.java, R.id.sbFontSize, R.id.tvPersentage, "(210 %)")

    @Test
    fun sizeUpToTwoAndAHalfIsReturnedWithoutWarning() {
        val editor = launch(CreateNewFontActivity::class.java, editorIntent(CreateNewFontActivity::class.java, emptyList()))
        val dialogBefore = ShadowDialog.getLatestDialog()
        // Progress 15 is exactly 2.5. Because the latest dialog is the same object before and
        // after the click, no warning was shown.
        editor.findViewById<SeekBar>(R.id.sbZoomFonts).progress = 15
        editor.click(R.id.tvAddNewFont)
        assertTrue(dialogBefore === ShadowDialog.getLatestDialog())
        assertEquals("2.5", shadowOf(editor).resultIntent.getStringExtra(app.getString(R.string.share_add_font)))
    }

    @Test
    fun editorsStepUpFromASizeBelowNormal() {
        // 0.8 is below the bar's range, so the bar starts at 0 and one step gives progress 1.
        pref("appliedFontSize", "0.8")
        for ((type, seekBarId) in listOf(CreateNewFontActivity::class.java to R.id.sbZoomFonts,
                AddNewFontSizeActivity::class.java to R.id.sbFontSize)) {
            val editor = launch(type, editorIntent(type, emptyList()))
            editor.click(R.id.ivIncrease)
            assertEquals(1, editor.findViewById<SeekBar>(seekBarId).progress)
        }
    }

    @Test
    fun stepArrowsStopAtTheEnds() {
        val editor = launch(CreateNewFontActivity::class.java, editorIntent(CreateNewFontActivity::class.java, emptyList()))
        val seekBar = editor.findViewById<SeekBar>(R.id.sbZoomFonts)
        // With no applied size set, the editor starts at progress 0.
        assertEquals(0, seekBar.progress)
        editor.click(R.id.ivDecrease)
        assertEquals(0, seekBar.progress)
        // The decrease arrow is hidden at 0 and the increase arrow at max, and clicking either
        // does not move the bar past its end.
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.ivDecrease).visibility)
        seekBar.progress = seekBar.max
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.ivIncrease).visibility)
        editor.click(R.id.ivIncrease)
        assertEquals(seekBar.max, seekBar.progress)
        // The latest dialog is null, so nothing in this test opened a dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
