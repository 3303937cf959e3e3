/*
 * Checks how CustomRecyclerView picks its layout manager from XML attributes, how it swaps places
 * with an empty view as the adapter's count changes, and the compareValues and naturalOrder
 * helpers. The views are built against a plain launched Activity that serves only as a context;
 * none of them is added to its window.
 */
package com.symedor.bigfont

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.symedor.bigfont.utils.view.CustomRecyclerView
import comparison.compareValues
import comparison.naturalOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    /**
     * Adapter whose count a test can change in place and then announce with a notify call; holders
     * are bare Views and binding does nothing.
     */
    private class Items(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    @Test
    fun layoutManagersFollowTheXmlAttributes() {
        val host = launch(Activity::class.java)
        val inflater = LayoutInflater.from(host)
        val grid = inflater.inflate(R.layout.activity_my_work, null).findViewById<CustomRecyclerView>(R.id.rvAllDataShows)
        // The test expects activity_my_work's list to get a 3-span grid and activity_change_font's
        // list a vertical linear manager.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val linear = inflater.inflate(R.layout.activity_change_font, null).findViewById<CustomRecyclerView>(R.id.rvFontSize)
        assertEquals(LinearLayoutManager.VERTICAL, (linear.layoutManager as LinearLayoutManager).orientation)
        // Built in code, managerKind staggered with gridSpan 2 and listOrientation horizontal must
        // give a StaggeredGridLayoutManager with 2 horizontal spans.
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.managerKind, "staggered").addAttribute(R.attr.gridSpan, "2")
            .addAttribute(R.attr.listOrientation, "horizontal").build()
        val staggered = CustomRecyclerView(host, attributes).layoutManager as StaggeredGridLayoutManager
        assertEquals(2, staggered.spanCount)
        assertEquals(StaggeredGridLayoutManager.HORIZONTAL, staggered.orientation)
    }

    @Test
    fun emptyViewFollowsTheItemCount() {
        val host = launch(Activity::class.java)
        // Passing a parent with attachToRoot false gives the root its layout params without adding
        // it anywhere.
        val empty = LayoutInflater.from(host).inflate(R.layout.empty_view, FrameLayout(host), false) as LinearLayout
        val list = CustomRecyclerView(host, null)
        val items = Items(0)
        list.adapter = items
        list.setEmptyView(empty)
        // With no items the empty view shows and the list hides; with false as the second
        // argument, the loader is expected to stay hidden.
        list.setEmptyTitle("Nothing here", false)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)
        assertEquals("Nothing here", empty.findViewById<TextView>(R.id.tvEmptyTitle).text)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.pbLoader).visibility)
        items.count = 2
        // A range-insert notification alone, with no layout pass, must swap the two views back.
        items.notifyItemRangeInserted(0, 2)
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun comparisonFunctions() {
        // Null sorts before any value: null against 1 gives -1, and two nulls compare equal.
        assertEquals(0, compareValues<Int>(null, null))
        assertEquals(-1, compareValues(null, 1))
        assertEquals(1, compareValues(1, null))
        assertTrue(compareValues(2, 1) > 0)
        val natural = naturalOrder<Int>()
        assertTrue(natural.compare(1, 2) < 0)
        assertTrue(natural.reversed().compare(1, 2) > 0)
        // Reversing twice must return the very same comparator object, not an equal wrapper.
        assertSame(natural, natural.reversed().reversed())
        assertEquals(listOf(3, 2, 1), listOf(2, 3, 1).sortedWith(natural.reversed()))
    }
}
