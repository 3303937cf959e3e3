/*
 * Forwards adapter change, insert and remove callbacks to its owning CustomRecyclerView's
 * refreshEmptyState, so the empty view follows the item count; move and range-change callbacks are
 * left to the defaults.
 */
package com.symedor.bigfont.utils.view

import androidx.recyclerview.widget.RecyclerView

class EmptyStateObserver internal constructor(private val owner: CustomRecyclerView) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        owner.refreshEmptyState()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        owner.refreshEmptyState()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        owner.refreshEmptyState()
    }
}
