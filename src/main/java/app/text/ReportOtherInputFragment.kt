/*
 * Free-text input step of ReportOtherActivity. Its view wires the continue button to
 * OtherContinueListener, which reads otherEditText, and the edit text to a ButtonVisibilityWatcher
 * given this fragment. The field gets focus and the keyboard in onResume, and the keyboard is
 * hidden again in onPause, so it follows the fragment on and off screen.
 */
package app.text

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

class ReportOtherInputFragment : BaseFragment() {
    var otherEditText: EditText? = null
    var continueButton: Button? = null

    override fun getTitle(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_report_other_input, container, false)

        view?.let {
            continueButton = it.findViewById(R.id.continueButton) as Button
            continueButton?.setOnClickListener(OtherContinueListener(this))

            otherEditText = it.findViewById(R.id.otherEditText) as EditText
            otherEditText?.addTextChangedListener(ButtonVisibilityWatcher(this))
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The cast throws if no activity is attached.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(otherEditText?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()

        // Focus in touch mode is enabled first so requestFocus can succeed while the user is
        // touching, giving showSoftInput a focused field.
        otherEditText?.isFocusableInTouchMode = true
        otherEditText?.requestFocus()

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(otherEditText, 0)
    }
}
