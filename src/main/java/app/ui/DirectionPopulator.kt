/*
 * Rebuilds a direction picker from an array of directions each time run() is called. Buttons are
 * laid out horizontally when the view is selectable and vertically otherwise, and they share space
 * equally by weight. Margins go only between neighbours, and default directions are reported to
 * the view's listener and checked.
 */
package app.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import lu.rtl.newmedia.rtltrafic.R
import app.config.contract.AppUtils
import app.galbezo.map.DirectionSelectedListener
import nl.talririx.views.DirectionSelectionView

/**
 * Populates a [DirectionSelectionView] with one radio button per direction.
 */
class DirectionPopulator(private val directionSelectionView: DirectionSelectionView, private val reportDirections: Array<ReportDirection>): Runnable {

    /**
     * Clears the view and adds a radio button for every direction.
     */
    override fun run() {
        // Clearing the check and all children first makes repeated runs replace the buttons
        // instead of appending to them; with an empty array the view is simply left empty.
        directionSelectionView.clearCheck()
        directionSelectionView.removeAllViews()
        val vertical = !directionSelectionView.isSelectable
        directionSelectionView.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        // The weight sum equals the button count and each button has weight 1, so three directions
        // each get a third of the space.
        directionSelectionView.weightSum = reportDirections.size.toFloat()
        for (i in 1..reportDirections.size) {
            // We need to add margins in between elements, but not past the outer elements. Therefore, check if
            // elements exist outside of our bounds.
            val dangerBefore = reportDirections.getOrNull(i-2) != null
            // The loop is 1-based, so index i-2 is the previous element and i the next. With three
            // directions, the first gets only an after-margin, the middle both, and the last only
            // a before-margin.
            val dangerAfter = reportDirections.getOrNull(i) != null
            val element = reportDirections[i-1]
            val radioButton = LayoutInflater.from(directionSelectionView.context)
                .inflate(R.layout.view_direction_selection, directionSelectionView, false) as RadioButton
            if (element.label != null) {
                // If there's a label, append it on a new line, dimmed and shrunk.
                val spanBuilder = SpannableStringBuilder()
                spanBuilder.append(element.text)
                spanBuilder.append("\n")
                val spannedLabel = SpannableString(element.label)
                val color = Color.parseColor("#80ffffff")
                spannedLabel.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    spannedLabel.length,
                    0
                )
                spannedLabel.setSpan(
                    RelativeSizeSpan(.75f),
                    0,
                    spannedLabel.length,
                    0
                )
                spanBuilder.append(spannedLabel)
                radioButton.text = spanBuilder
            } else {
                radioButton.text = element.text
            }
            // Allow two lines.
            radioButton.setLines(2)
            // Center text on selectable direction selectors
            if (directionSelectionView.isSelectable) {
                radioButton.gravity = Gravity.CENTER
            }
            // reportId values should be distinct, since check() below selects the button by id.
            radioButton.id = element.reportId
            // Assign standard textcolor to the button, if one has been defined
            val textColor: Int? = directionSelectionView.getTextColor()
            if (textColor != null) {
                radioButton.setTextColor(textColor)
            }
            val layoutParams = if (directionSelectionView.isSelectable) {
                // A zero size along the layout axis lets the weight alone decide each button's
                // width or height.
                RadioGroup.LayoutParams(AppUtils.Helpers.dpToPx(directionSelectionView.context, 0), ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.Helpers.dpToPx(directionSelectionView.context, 0))
            }.apply {
                weight = 1f // All buttons share the available space equally.
            }
            if (directionSelectionView.isSelectable) {
                // Both neighbours add 8dp, so adjacent buttons end up 16dp apart while the outer
                // edges stay flush.
                layoutParams.leftMargin = if (dangerBefore) AppUtils.Helpers.dpToPx(directionSelectionView.context, 8) else 0
                layoutParams.rightMargin = if (dangerAfter) AppUtils.Helpers.dpToPx(directionSelectionView.context, 8) else 0
            } else {
                layoutParams.topMargin = if (dangerBefore) AppUtils.Helpers.dpToPx(directionSelectionView.context, 8) else 0
                layoutParams.bottomMargin = if (dangerAfter) AppUtils.Helpers.dpToPx(directionSelectionView.context, 8) else 0
            }
            radioButton.isChecked = false
            directionSelectionView.addView(radioButton, layoutParams)
            radioButton.setOnClickListener(DirectionClickListener(this@DirectionPopulator, element))
            // This comes after addView because check() looks the button up by id among the
            // children. The listener is told before the check: a null listener is skipped, one of
            // another type makes the cast throw, and with several defaults the last one stays
            // checked.
            if (element.defaultValue) {
                (this.directionSelectionView.getListener() as DirectionSelectedListener?)?.onDirectionSelected(element)
                this.directionSelectionView.check(element.reportId)
            }
        }
    }
}
