/*
 * A tooltip box with a small pointing triangle, inflated from its own layout. When built from XML
 * it reads three styled attributes: the text, the triangle position and the triangle orientation.
 * Orientation "none" hides every triangle. "down" swaps to the lower container and shows one of
 * its three triangles. Any other value, including a missing one, uses the upper container. Each
 * show method keeps exactly one triangle of its group of three visible and leaves the other group
 * alone, so callers switching orientation later must also set the container visibilities.
 */
package nl.talririx.views.tooltips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.Styleables
import lu.rtl.newmedia.rtltrafic.R

class FloatingTooltipLayout : LinearLayout {
    private var viewCache: HashMap<Int, View>? = null

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.view_floating_tooltip, this)
    }

    /**
     * The plain constructor above applies none of this, so its views stay as the layout file
     * defines them.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.view_floating_tooltip, this)
        val theme = context.theme
        val attributeSet = Styleables.FLOATING_TOOLTIP_LAYOUT
        val typedArray = theme.obtainStyledAttributes(attrs, attributeSet, 0, 0)
        try {
            val mainLayout: ViewGroup.MarginLayoutParams
            // Index 2 holds the text, index 1 the position and index 0 the orientation.
            val content = typedArray.getString(2)
            val trianglePosition = typedArray.getString(1)
            val triangleOrientation = typedArray.getString(0)
            when (triangleOrientation) {
                "none" -> {
                    mainLayout = this.findViewCached(R.id.mainLayout).layoutParams as ViewGroup.MarginLayoutParams
                    // Only "none" and "down" zero the top margin. Every other orientation keeps
                    // the margin from the layout, which leaves room for a triangle above the box.
                    mainLayout.topMargin = 0
                    // The containers keep their inflated visibility here; only the triangles are
                    // hidden.
                    this.hideAllTriangles()
                }
                "down" -> {
                    mainLayout = this.findViewCached(R.id.mainLayout).layoutParams as ViewGroup.MarginLayoutParams
                    mainLayout.topMargin = 0
                    this.findViewCached(R.id.tooltipContainer).visibility = View.GONE
                    this.findViewCached(R.id.tooltipDownContainer).visibility = View.VISIBLE
                    // Any position other than "left" or "center", null included, falls to right.
                    // For example, "down" with "center" hides tooltipContainer, shows
                    // tooltipDownContainer and leaves only tooltipTriangleDownCenter visible.
                    when (trianglePosition) {
                        "left" -> this.showDownLeftTriangle()
                        "center" -> this.showDownCenterTriangle()
                        else -> this.showDownRightTriangle()
                    }
                }
                else -> {
                    this.findViewCached(R.id.tooltipContainer).visibility = View.VISIBLE
                    this.findViewCached(R.id.tooltipDownContainer).visibility = View.GONE
                    // Same position rule as above, applied to the upper triangles, so "left" shows
                    // only tooltipTriangleLeft.
                    when (trianglePosition) {
                        "left" -> this.showLeftTriangle()
                        "center" -> this.showCenterTriangle()
                        else -> this.showRightTriangle()
                    }
                }
            }
            // A null or empty text leaves whatever text the layout already shows.
            if (!content.isNullOrEmpty()) (this.findViewCached(R.id.tooltipTextView) as TextView).text = content
        } finally {
            // Runs even when a lookup or cast above throws, so the typed array is always recycled.
            typedArray.recycle()
        }
    }

    /**
     * Lookups go through getOrPut, which treats a stored null as absent, so an id that is not
     * found is searched again on every call.
     */
    fun findViewCached(id: Int): View {
        if (this.viewCache == null) viewCache = HashMap()
        return viewCache!!.getOrPut(id) { findViewById(id) }
    }

    fun showLeftTriangle() {
        this.findViewCached(R.id.tooltipTriangleLeft).visibility = View.VISIBLE
        this.findViewCached(R.id.tooltipTriangleCenter).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleRight).visibility = View.GONE
    }

    fun showCenterTriangle() {
        this.findViewCached(R.id.tooltipTriangleLeft).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleCenter).visibility = View.VISIBLE
        this.findViewCached(R.id.tooltipTriangleRight).visibility = View.GONE
    }

    fun showRightTriangle() {
        this.findViewCached(R.id.tooltipTriangleLeft).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleCenter).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleRight).visibility = View.VISIBLE
    }

    /**
     * Hides all six triangles, the upper three and the down three alike.
     */
    fun hideAllTriangles() {
        this.findViewCached(R.id.tooltipTriangleLeft).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleCenter).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleRight).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleDownLeft).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleDownCenter).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleDownRight).visibility = View.GONE
    }

    fun showDownLeftTriangle() {
        this.findViewCached(R.id.tooltipTriangleDownLeft).visibility = View.VISIBLE
        this.findViewCached(R.id.tooltipTriangleDownCenter).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleDownRight).visibility = View.GONE
    }

    fun showDownCenterTriangle() {
        this.findViewCached(R.id.tooltipTriangleDownLeft).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleDownCenter).visibility = View.VISIBLE
        this.findViewCached(R.id.tooltipTriangleDownRight).visibility = View.GONE
    }

    fun showDownRightTriangle() {
        this.findViewCached(R.id.tooltipTriangleDownLeft).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleDownCenter).visibility = View.GONE
        this.findViewCached(R.id.tooltipTriangleDownRight).visibility = View.VISIBLE
    }
}
