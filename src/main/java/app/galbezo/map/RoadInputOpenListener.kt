/*
 * Click listener that the step 1 fragment hands to the report activity in onResume. It makes the
 * road autocomplete field visible, gives it focus and asks the input method manager to show the
 * soft keyboard for it.
 */
package app.galbezo.map

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Adjust VISIBILITY of the [AutoCompleteTextView] - ``ROAD AUTOCOMPLETE``.
 * Also show keyboard.
 */
class RoadInputOpenListener(val fragment: ReportGalbeZoNLStep1Fragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.roadInput?.visibility = View.VISIBLE
        fragment.roadInput?.requestFocus()

        val inputMethodManager = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(fragment.roadInput, 0)
    }
}
