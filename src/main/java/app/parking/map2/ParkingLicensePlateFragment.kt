/*
 * Lists the customer's license plates in a RecyclerView and lets the user delete one, add one
 * through a dialog, or remember one in preferences. The one adapter is built with the fragment.
 * onViewCreated attaches it, gives it a delete handler, then starts a plate request whose callback
 * receives this fragment. The screen switches between an instructions state and a list state, and
 * each switch also updates the host activity's nav edit visibility. The companion gives the Java
 * callbacks static entry points to the same instance members.
 */
package app.parking.map2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.contract.AppUtils
import app.ui.base2.BaseFragment
import app.list.parking.LicensePlateListItem
import app.misc.Prefs
import items.adapter.ItemListAdapter
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.parking.Parking4411Activity
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.views.ParkingLicensePlateInstructions
import nl.talririx.views.settings.SettingsHeaderLayout

class ParkingLicensePlateFragment : BaseFragment() {

    /**
     * One adapter lives as long as the fragment, so it exists before any view. The same instance
     * is set on the RecyclerView and returned by the companion's getAdapter. Its view factory
     * receives both the adapter and this fragment.
     */
    val adapter = ItemListAdapter().apply {
        viewFactory = LicensePlateItemClickListener(this, this@ParkingLicensePlateFragment)
        nightDividers = true
    }

    @JvmField var isEditing = false
    /**
     * Java callbacks read this through the companion's isBusy.
     */
    @JvmField var isBusy = false

    /** Set when the list is opened from the parking zone screen. */
    @JvmField var openedFromZone = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_parking_license_plate_overview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView() is the same view passed in here, since onCreateView has already returned
        // it.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.licensePlateRecyclerView)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            setAdapter(this@ParkingLicensePlateFragment.adapter)
            overScrollMode = View.OVER_SCROLL_NEVER
            // With no item animator, list changes are drawn at once without change animations, and
            // over-scroll effects are off as well.
            itemAnimator = null
        }

        // Row actions on the list go to PlateDeleteHandler, which holds this fragment and the
        // view's context.
        adapter.setActionListener(
            PlateDeleteHandler(this@ParkingLicensePlateFragment, view.context)
        )

        // The request starts only after the adapter and its action listener are in place, so the
        // load callback, which holds this fragment, finds the list already set up.
        Parking4411Api.getLicensePlatesForCustomer(
            view.context,
            callback = LicensePlatesLoadCallback(this@ParkingLicensePlateFragment, view.context),
        )

        requireView().findViewById<TextView>(R.id.addLicensePlateBtn).setOnClickListener(OpenDialogClickListener(this))
    }

    override fun getTitle(): String {
        return getString(R.string.add_license_plate_action)
    }

    /**
     * Sets the empty state: instructions shown, list header hidden, add button shown. Only a
     * Parking4411Activity host is asked for nav edit visibility true; any other host skips that
     * step.
     */
    fun showInstructions() {
        requireView().findViewById<ParkingLicensePlateInstructions>(R.id.licensePlateInstructionsView).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<SettingsHeaderLayout>(R.id.licensePlateHeader).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.addLicensePlateBtn).visibility = View.VISIBLE
        (activity as? Parking4411Activity)?.updateNavEditVisibility(true)
    }

    /**
     * Only the first item counts: it is marked enabled and its number is stored. An empty list
     * stores nothing.
     */
    fun saveLicensePlate(context: Context, items: ArrayList<LicensePlateListItem>) {
        val item = items.firstOrNull()

        if (item != null) {
            item.enabled = true
            saveLicensePlateIntern(context, item.licensePlate.number)
        }
    }

    // Stores the plate with everything but letters, digits and spaces stripped, encrypted.
    private fun saveLicensePlateIntern(context: Context?, licensePlateNumber: String?) {
        // Example: "AB-12 CD" is stored as the encryption of "AB12 CD". A null number skips both
        // the regex and the encryption, and null is passed to Prefs.setStringPref.
        val regex = "[^A-Za-z0-9 ]"
        Prefs.setStringPref(
            context,
            Prefs.recentLicensePlate,
            licensePlateNumber?.let { Regex(regex).replace(it, "") }?.let { AppUtils.Helpers.encrypt(it) },
        )
    }

    /**
     * Reverses showInstructions for the instructions view and the header, but leaves the add
     * button's visibility as it was.
     */
    private fun showLicensePlates() {
        requireView().findViewById<ParkingLicensePlateInstructions>(R.id.licensePlateInstructionsView).visibility =
            View.GONE
        requireView().findViewById<SettingsHeaderLayout>(R.id.licensePlateHeader).visibility = View.VISIBLE
        // Uses the activity's default visibility value.
        (activity as? Parking4411Activity)?.updateNavEditVisibility(false)
    }

    /**
     * The removal goes through the API. The callback receives this fragment, the item and
     * isRemoveCustomer, so what follows the delete is decided there.
     */
    fun deleteLicensePlate(context: Context, item: LicensePlateListItem, isRemoveCustomer: Boolean) {
        Parking4411Api.deleteLicensePlateForCustomer(
            context,
            item.licensePlate.number,
            RemoveLicensePlateCallback(this@ParkingLicensePlateFragment, isRemoveCustomer, context, item),
        )
    }

    /** The view lookup in the form the Java callbacks call it. */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    // The fragment's members in the static form the Java callbacks call them.
    companion object {
        @JvmStatic fun isBusy(fragment: ParkingLicensePlateFragment) = fragment.isBusy
        // showEmpty and hideEmpty map to showInstructions and showLicensePlates.
        @JvmStatic fun showEmpty(fragment: ParkingLicensePlateFragment) = fragment.showInstructions()
        @JvmStatic fun hideEmpty(fragment: ParkingLicensePlateFragment) = fragment.showLicensePlates()
        @JvmStatic fun getAdapter(fragment: ParkingLicensePlateFragment) = fragment.adapter
        @JvmStatic fun saveLicensePlate(fragment: ParkingLicensePlateFragment, context: Context, items: ArrayList<LicensePlateListItem>) = fragment.saveLicensePlate(context, items)
    }
}
