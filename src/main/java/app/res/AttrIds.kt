package app.res

import com.symedor.bigfont.R

/**
 * Attribute sets for obtainStyledAttributes, in ascending id order.
 */
object AttrIds {
    /**
     * CustomRecyclerView: 0 span count, 1 orientation, 2 layout-manager kind.
     */
    @JvmField
    val customRecyclerView = intArrayOf(R.attr.gridSpan, R.attr.listOrientation, R.attr.managerKind)
}
