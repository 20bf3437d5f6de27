/*
 * Error screen shown after the location search times out, with close and retry buttons. Its
 * message tells which step failed, based on whether LocationState holds a location.
 */
package app.report.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import kotlinx.android.synthetic.main.fragment_report_common_invalid_location.view.*

import lu.rtl.newmedia.rtltrafic.R

import app.state.LocationState
import app.ui.base2.BaseFragment
import unnamed.RetrieveLocationClickListener

class RetrieveLocationFragment : BaseFragment() {

    override fun getTitle() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_report_common_invalid_location,container,false)?.also {

                // Both buttons use the same listener class, told apart by the integer passed with
                // this fragment.
                it.closeButton.setOnClickListener(RetrieveLocationClickListener(0,this))
                it.retryButton.setOnClickListener(RetrieveLocationClickListener(1,this))
                // If lastLocation is null, no fix ever arrived. If it is set, LocationUpdateAction
                // stored a fix but never accepted one. For example, a timeout after a fix without
                // a bearing shows report_direction_not_found.
                it.errorMessage.setText(
                        if (LocationState.lastLocation == null)
                            R.string.report_location_not_found
                        else
                            R.string.report_direction_not_found
                )
            }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
