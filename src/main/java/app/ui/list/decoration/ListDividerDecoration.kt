/*
 * Paints row dividers in onDraw, which runs before the item views are drawn. For each attached
 * child it asks the layout manager for the view type and skips ignored types, UsersAheadView rows
 * and SpacerListItem rows. It then asks getDivider for the blue, night or default drawable. The
 * three drawables are loaded once at construction. nightMode is set from outside and only counts
 * together with the global HmpState flag.
 */
package app.ui.list.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.client.ui.list.spacer.SpacerListItem
import app.navigation.checker.DimensionUtils
import app.state.HmpState
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.UsersAheadView

/**
 * Draws a divider below each list item, except for ignored view types, users-ahead views and spacers.
 * Items of the divider view types get the blue divider.
 */
open class ListDividerDecoration(
  context: Context
) : RecyclerView.ItemDecoration() {

  private var dividerDrawable: Drawable

  private var nightDividerDrawable: Drawable

  private var blueDividerDrawable: Drawable

  @JvmField var nightMode: Boolean = false

  @JvmField var dividerOffset: Float

  private val context: Context

  init {
    this.context = context
    // The !! makes construction fail at once if a drawable resource cannot be loaded.
    this.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.list_item_decoration)!!
    this.nightDividerDrawable = ContextCompat.getDrawable(context, R.drawable.list_item_decoration_nightmode)!!
    this.blueDividerDrawable = ContextCompat.getDrawable(context, R.drawable.list_item_decoration_blue)!!
    this.dividerOffset = 16f
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Dividers span the list's width inside its left and right padding.
    val left = parent.paddingLeft
    val right = parent.width - parent.paddingRight

    // This is used only for its intrinsic height; the divider actually drawn is chosen per child
    // below.
    val divider = getDivider(false)

    val dividerHeight = divider.intrinsicHeight
    val dm = context.resources.displayMetrics
    val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerOffset, dm)
    val childCount = parent.childCount

    // Only attached children are visited, so dividers are drawn just for rows on screen.
    for (i in 0 until childCount) {
      // Rows with no layout manager, child or view type are skipped.
      val layoutManager: RecyclerView.LayoutManager = parent.layoutManager ?: continue
      val childView = layoutManager.getChildAt(i) ?: continue
      val itemViewType = parent.layoutManager?.getItemViewType(childView) ?: continue

      fun isInsetItem(type: Int): Boolean {
        for (viewType in ignoredViewTypes) {
          if (viewType == type) {
            return true
          }
        }
        return false
      }

      // Ignored view types are skipped before any bounds are computed.
      if (isInsetItem(itemViewType)) {
        continue
      }

      // Only topMargin is added below, so a bottom margin on the row does not move the divider.
      val layoutParams = childView.layoutParams as RecyclerView.LayoutParams

      // translationY is included so the divider follows rows while they animate.
      val top = childView.bottom + layoutParams.topMargin + childView.translationY.toInt()
      val bottom = top + dividerHeight

      // Don't break line UsersAheadView
      if (childView is UsersAheadView) {
        continue
      }

      if (childView is SpacerListItem) {
        continue
      }

      fun isDrawDividerViewType(): Boolean {
        for (viewType in dividerViewTypes) {
          if (viewType == itemViewType) {
            return true
          }
        }
        return false
      }

      // For example, type 228 draws the blue divider, type 218 was already skipped, and any other
      // type draws the default or night divider.
      val blueDivider = isDrawDividerViewType()

      val rowDivider = getDivider(blueDivider)
      // The divider is 1 dp tall and ends at the row bottom plus the intrinsic height. For
      // example, with a bottom of 200 px, a 2 px drawable and density 3, it spans 199 to 202.
      rowDivider.setBounds(left, bottom - DimensionUtils.dpToPx(1), right, bottom)
      rowDivider.draw(c)
    }
  }

  private fun getDivider(blue: Boolean): Drawable {
    // Blue takes precedence over night mode.
    if (blue) return blueDividerDrawable
    // The night drawable needs both the local flag and the global night mode setting.
    return if (nightMode && HmpState.nightModeActive) nightDividerDrawable else dividerDrawable
  }

  /**
   * Each array is scanned linearly for every child. A type listed in both arrays gets no divider,
   * because the ignore check runs first.
   */
  companion object {
    // View types that get no divider
    @JvmField
    val ignoredViewTypes = intArrayOf(218, 226, 227, 231, 223, 232, 904, 1001, 208)

    // View types that get the blue divider
    @JvmField
    val dividerViewTypes = intArrayOf(228, 229)
  }
}
