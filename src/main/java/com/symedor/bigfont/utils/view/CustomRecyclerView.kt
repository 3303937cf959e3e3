/*
 * A RecyclerView that picks its layout manager from XML attributes and switches between itself and
 * a caller-supplied empty view based on the adapter's item count. setAdapter moves one shared
 * EmptyStateObserver from the old adapter to the new one, so data-change callbacks run
 * refreshEmptyState. That method toggles visibility, then rebuilds the empty view's title,
 * description, image, button and progress bar from the stored config. setEmptyConfig and its two
 * shortcuts store that config, and redraw at once only while the empty view is visible. Child
 * views are found by id inside the empty view, and any that are missing are skipped.
 */
package com.symedor.bigfont.utils.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.symedor.bigfont.R

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var emptyView: View? = null
    private var contentView: View? = null
    /**
     * A single observer that holds this view; setAdapter moves it to each new adapter so that only
     * the current adapter triggers refreshes.
     */
    private val adapterObserver: AdapterDataObserver = EmptyStateObserver(this)

    /**
     * Empty-state config written by setEmptyConfig: a null or empty string hides its view, and an
     * image resource of 0 or less hides the image.
     */
    private var emptyTitle: String? = null
    private var emptyDescription: String? = null
    private var emptyButtonText: String? = null
    private var emptyImageRes = 0

    private var emptyButton: AppCompatButton? = null
    private var showProgress = false
    private var buttonClickListener: OnClickListener? = null


    init {
        setup(context, attrs)
    }

    /**
     * Example: managerKind 1 with gridSpan unset gives a vertical GridLayoutManager with 3 spans.
     * Any kind other than 1 or 2 falls back to LinearLayoutManager, and any orientation other than
     * 1 is vertical.
     */
    private fun setup(context: Context, attrs: AttributeSet?) {
        // The span count defaults to 3; orientation and layout-manager kind both default to 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView)
        val orientation = typedArray.getInt(R.styleable.CustomRecyclerView_listOrientation, 0)
        val managerKind = typedArray.getInt(R.styleable.CustomRecyclerView_managerKind, 0)
        val spanCount = typedArray.getInt(R.styleable.CustomRecyclerView_gridSpan, 3)
        // In the layout preview no layout manager is installed.
        if (!isInEditMode) {
            val listOrientation = if (orientation == 1) HORIZONTAL else VERTICAL

            this.layoutManager = when (managerKind) {
                1 -> GridLayoutManager(context, spanCount, listOrientation, false)
                2 -> StaggeredGridLayoutManager(spanCount, listOrientation)
                else -> LinearLayoutManager(context, listOrientation, false)
            }
            typedArray.recycle()
        }
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        refreshEmptyState()
    }

    /**
     * color is a color resource id resolved through ContextCompat, not an ARGB value; only the
     * title changes, and nothing happens before setEmptyView.
     */
    fun setEmptyViewTextColor(color: Int) {
        emptyView?.findViewById<TextView>(R.id.tvEmptyTitle)?.setTextColor(
            ContextCompat.getColor(
                context, color
            )
        )
    }

    fun setEmptyConfig(
        title: String?,
        description: String?,
        buttonText: String?,
        imageRes: Int,
        showProgress: Boolean,
        listener: OnClickListener?
    ) {
        emptyTitle = title
        emptyDescription = description
        emptyButtonText = buttonText
        emptyImageRes = imageRes
        this.showProgress = showProgress
        buttonClickListener = listener

        // While the empty view is hidden, the config is only stored; the next refreshEmptyState
        // applies it.
        if (emptyView?.visibility == VISIBLE) {
            updateEmptyState()
        }
    }

    fun setEmptyTitle(title: String?, showProgress: Boolean) {
        // Empty strings and image 0 hide the description, button and image, and the click listener
        // is cleared.
        setEmptyConfig(title, "", "", 0, showProgress, null)
    }

    fun setEmptyData(showProgress: Boolean) {
        // Same as setEmptyTitle but with the title hidden too, leaving only the optional progress
        // bar.
        setEmptyConfig("", "", "", 0, showProgress, null)
    }

    /**
     * Views are looked up afresh on every call, so it tolerates the empty view being replaced or
     * lacking some ids.
     */
    private fun updateEmptyState() {
        val tvEmptyTitle = emptyView?.findViewById<TextView>(R.id.tvEmptyTitle)
        val tvEmptyDescription = emptyView?.findViewById<TextView>(R.id.tvEmptyDescription)
        val ivEmptyImage = emptyView?.findViewById<ImageView>(R.id.ivEmptyImage)
        emptyButton = emptyView?.findViewById(R.id.btnEmpty)
        val pbLoader = emptyView?.findViewById<ProgressBar>(R.id.pbLoader)

        val animationTitle: Animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        val animationDescription: Animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        val animationImage: Animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        val animationButton: Animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in)

        // Visibility is set before the animations so the image check below sees the new state.
        tvEmptyDescription?.visibility = if (TextUtils.isEmpty(emptyDescription)) GONE else VISIBLE
        tvEmptyTitle?.visibility = if (TextUtils.isEmpty(emptyTitle)) GONE else VISIBLE
        emptyButton?.visibility = if (TextUtils.isEmpty(emptyButtonText)) GONE else VISIBLE
        ivEmptyImage?.visibility = if (emptyImageRes <= 0) GONE else VISIBLE
        pbLoader?.visibility = if (showProgress) VISIBLE else GONE

        // An exception while starting animations is printed and swallowed, so the texts and click
        // listener below are still applied.
        try {
            tvEmptyTitle?.startAnimation(animationTitle)
            tvEmptyDescription?.startAnimation(animationDescription)
            emptyButton?.startAnimation(animationButton)
            if (ivEmptyImage != null && ivEmptyImage.visibility == VISIBLE) {
                ivEmptyImage.setImageResource(emptyImageRes)
                ivEmptyImage.startAnimation(animationImage)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvEmptyTitle?.text = emptyTitle
        tvEmptyDescription?.text = emptyDescription
        emptyButton?.text = emptyButtonText
        if (ivEmptyImage != null && ivEmptyImage.visibility == VISIBLE) {
            ivEmptyImage.setImageResource(emptyImageRes)
            ivEmptyImage.startAnimation(animationImage)
        }

        // buttonClickListener is read at click time through onEmptyClick, so the latest configured
        // listener is the one called.
        emptyButton?.setOnClickListener {
            onEmptyClick(this, it)
        }
    }

    private fun onEmptyClick(view: CustomRecyclerView, v: View?) {
        view.buttonClickListener?.onClick(v)
    }

    /**
     * Does nothing while no adapter is set. Example: itemCount 0 shows the empty view and hides
     * this list; itemCount 5 does the reverse. updateEmptyState runs in both cases.
     */
    fun refreshEmptyState() {
        adapter?.let {
            val isEmpty = it.itemCount == 0
            emptyView?.visibility = if (isEmpty) VISIBLE else GONE
            contentView?.visibility = if (isEmpty) GONE else VISIBLE
            this@CustomRecyclerView.visibility = if (isEmpty) GONE else VISIBLE
            updateEmptyState()
        }
    }

    override fun setAdapter(newAdapter: Adapter<*>?) {
        // Unregister before super replaces the adapter, since afterwards the old one is no longer
        // reachable here and would keep calling back into this view.
        adapter?.unregisterAdapterDataObserver(adapterObserver)
        super.setAdapter(newAdapter)
        newAdapter?.registerAdapterDataObserver(adapterObserver)
        // Refreshing right away makes visibility match the new adapter without waiting for a data
        // change; with a null adapter this does nothing.
        refreshEmptyState()
    }

}
