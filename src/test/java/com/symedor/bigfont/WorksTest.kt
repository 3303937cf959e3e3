/*
 * Exercises previewing, sharing, selecting and deleting saved image files through the preview and
 * My Work screens, and the row adapter's action codes. Each test writes small files into the
 * SavePhotos folder of external app storage, launches a screen, and checks the intents it starts
 * and the files left on disk. The My Work list fills from work posted back to the main looper, so
 * tests poll with waitFor. laidOut forces a layout pass before any row is looked up.
 */
package com.symedor.bigfont

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MyWorksAdapter
import app.listener.MyWorksClickListener
import com.symedor.bigfont.activities.MyWorkActivity
import com.symedor.bigfont.activities.PreviewActivity
import com.symedor.bigfont.datalayers.model.UserWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WorksTest {

    /**
     * Three bytes are enough: the tests check only whether the file exists and how its URI is
     * built.
     */
    private fun savedWork(name: String): File {
        val folder = File(app.getExternalFilesDir(null), "SavePhotos").apply { mkdirs() }
        return File(folder, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
    }

    /**
     * FromMyWork true gives the confirm-and-delete mode; false gives the keep-or-discard mode
     * tested below.
     */
    private fun preview(name: String, fromMyWork: Boolean) = launch(PreviewActivity::class.java,
        Intent().putExtra("SaveImageUri", name).putExtra("FromMyWork", fromMyWork))

    /**
     * Without a measure and layout at a fixed 360 by 2000 size, no rows are bound and
     * findViewHolderForAdapterPosition returns null.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 360, 2000)
        return this
    }

    @Test
    fun previewSharesThroughTheFileProvider() {
        savedWork("a.png")
        val screen = preview("a.png", true)
        screen.click(R.id.ivShare)
        val shared = nextStarted()!!.chosen()
        // The expected URI is the provider authority, then external_files for the external files
        // root, then the path under that root.
        assertEquals(Uri.parse("content://com.symedor.bigfont.provider/external_files/SavePhotos/a.png"),
            shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun previewFromMyWorkDeletesAfterConfirmation() {
        val file = savedWork("a.png")
        val screen = preview("a.png", true)
        screen.click(R.id.ivDeleteAndDownload)
        latestDialog().click(R.id.tvDelete)
        assertFalse(file.exists())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun previewFromTheMagnifierKeepsOrDiscards() {
        val kept = savedWork("kept.png")
        // Opened from outside My Work, the same icon keeps the file and opens My Work flagged to
        // return to the main screen, while back below deletes it.
        preview("kept.png", false).click(R.id.ivDeleteAndDownload)
        val myWork = nextStarted()!!
        assertEquals(MyWorkActivity::class.java.name, myWork.target())
        assertTrue(myWork.getBooleanExtra("SendMainAcitivity", false))
        assertTrue(kept.exists())
        val discarded = savedWork("discarded.png")
        val screen = preview("discarded.png", false)
        screen.onBackPressed()
        assertFalse(discarded.exists())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun myWorkListsOpensSelectsSharesAndDeletes() {
        val first = savedWork("one.png")
        val second = savedWork("two.png")
        val screen = launch(MyWorkActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvAllDataShows)
        // Rows arrive through posted work, so the adapter count is polled rather than read once.
        waitFor { list.adapter?.itemCount == 2 }
        val row = list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        // The row opens the preview for a result, so the intent is read from the activity's shadow
        // rather than through nextStarted.
        val open = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PreviewActivity::class.java.name, open.target())
        assertTrue(open.getBooleanExtra("FromMyWork", false))
        // A long press enters selection mode, which shows the delete-all icon.
        row.performLongClick()
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivAllDelete).visibility)
        screen.click(R.id.ivMultipleSelection)
        // Each poll lays the list out again, so rebound rows report their select marks.
        waitFor {
            (0..1).all { list.laidOut().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.ivSelect).isShown }
        }
        screen.click(R.id.ivShare)
        val shared = nextStarted()!!.chosen()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        // Both selected files go out in one ACTION_SEND_MULTIPLE intent, with one stream URI for
        // each file.
        assertEquals(2, shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        screen.click(R.id.ivAllDelete)
        latestDialog().click(R.id.tvDelete)
        // Deletion finishes in posted work; the no-data view appearing marks its end.
        waitFor { screen.findViewById<View>(R.id.tvNoDataFound).visibility == View.VISIBLE }
        assertFalse(first.exists() || second.exists())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivAllDelete).visibility)
    }

    @Test
    fun myWorkBackFromPreviewReturnsToMain() {
        // With SendMainAcitivity true, back must start MainActivity and finish the list.
        val screen = launch(MyWorkActivity::class.java, Intent().putExtra("SendMainAcitivity", true))
        screen.onBackPressed()
        assertEquals(com.symedor.bigfont.activities.MainActivity::class.java.name, nextStarted()!!.target())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun selectionCodes() {
        val codes = mutableListOf<Int>()
        val works = arrayListOf(UserWork("a.png", false), UserWork("b.png", false))
        val host = launch(Activity::class.java)
        val list = RecyclerView(host)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(host)
        val adapter = MyWorksAdapter(host, works, object : MyWorksClickListener {
            override fun onMyWorkItemClick(position: Int, action: Int, name: String) {
                codes.add(action)
            }
        })
        list.adapter = adapter
        // The list has no window, so this layout pass is what binds its rows.
        list.laidOut()
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Traced on row 1: a plain tap reports 3; a long press reports 1 then 2 and selects the
        // row; a tap then reports 2 and deselects it; after onItemActionDone(1, 1) a tap reports 3
        // again.
        row.performClick()
        assertEquals(listOf(3), codes)
        row.performLongClick()
        assertEquals(listOf(3, 1, 2), codes)
        assertTrue(works[1].isSelected)
        row.performClick()
        assertEquals(listOf(3, 1, 2, 2), codes)
        assertFalse(works[1].isSelected)
        adapter.onItemActionDone(1, 1)
        list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(3, codes.last())
    }
}
