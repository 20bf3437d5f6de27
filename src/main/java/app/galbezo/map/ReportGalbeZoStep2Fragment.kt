/*
 * Screen where the user types a speed for a ReportGalbeZoActivity report. Building the view clears
 * the activity's speedLimit, watches the edit text with PriceInputWatcher and wires the continue
 * button to GalbeZoContinueListener, which reads selectedSpeed and hasSelectedDirection. The
 * keyboard is shown in onStart and hidden in onStop.
 */
package app.galbezo.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import app.ui.base2.BaseFragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity

class ReportGalbeZoStep2Fragment : BaseFragment() {
    /**
     * Copied to the activity's speedLimit on continue; the continue tap does nothing while
     * hasSelectedDirection is false.
     */
    var selectedSpeed: Float? = null
    var hasSelectedDirection = false

    /**
     * Posts a ButtonVisibilityRunnable to the UI thread, so callers on any thread can use it;
     * throws if the fragment has no activity.
     */
    fun setSelectionState(selected: Boolean) {
        activity!!.runOnUiThread(ButtonVisibilityRunnable(this, selected))
    }

    var continueButton: Button? = null
    var speedEditText: EditText? = null

    override fun getTitle(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as ReportGalbeZoActivity).speedLimit = null
        val view = inflater.inflate(R.layout.fragment_report_speed_trap_nl_manual_step2, container, false)

        speedEditText = view.findViewById(R.id.hmpEditText) as EditText
        speedEditText?.addTextChangedListener(PriceInputWatcher(speedEditText!!, this))

        continueButton = view.findViewById(R.id.continueButton) as Button
        continueButton?.setOnClickListener(GalbeZoContinueListener(this))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        speedEditText?.isFocusableInTouchMode = true
        speedEditText?.requestFocus()

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(speedEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onStop() {
        super.onStop()

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(speedEditText?.windowToken, 0)
    }
}
