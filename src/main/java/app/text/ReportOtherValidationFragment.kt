/*
 * Confirmation step that shows the description stored on ReportOtherActivity in double quotes and
 * wires the send button to OtherSendListener.
 */
package app.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ui.base2.BaseFragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportOtherActivity

class ReportOtherValidationFragment : BaseFragment() {
    override fun getTitle(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_report_other_validation, container, false)

        view?.let {
            val validationText = it.findViewById(R.id.validationText) as TextView
            // Read from the activity each time the view is built, so it shows the text saved by
            // OtherContinueListener; abc is shown as "abc".
            validationText.text = "\"" + (activity as ReportOtherActivity).description + "\""

            // This is looked up on view, which is the same object as it.
            val sendButton = view.findViewById(R.id.sendButton) as Button
            sendButton.setOnClickListener(OtherSendListener(this))
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
