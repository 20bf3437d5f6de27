/*
 * Runs when the user confirms deleting a license plate. It closes the dialog, removes the plate
 * from the list adapter and keeps the stored recent plate in step. Finally, it asks the fragment
 * to delete the plate, passing a flag that says whether it was the recent one.
 */
package app.parking.map2

import app.config.contract.AppUtils
import app.dialog.confirm.ConfirmDialog
import app.list.parking.LicensePlateListItem
import app.misc.Prefs
import app.model.item.ListItem

internal class PlateRemovalAction(
    private val plateItem: LicensePlateListItem,
    private val screen: PlateDeleteHandler,
    importId: ListItem
) : Function1<ConfirmDialog, Unit> {

    override fun invoke(dialog: ConfirmDialog) {

        dialog.cancel()

        val recentPlate = Prefs.getStringPref(screen.context, Prefs.recentLicensePlate)

        // A missing or empty stored value is not decrypted, and null is compared instead;
        // otherwise the decrypted value is compared with the plate number.
        val recentBeingDeleted =
            ((if (recentPlate.isNullOrEmpty()) null else AppUtils.Helpers.decrypt(recentPlate))
                    == plateItem.licensePlate.number)

        val adapter = screen.fragment.adapter

        adapter.items.remove(plateItem)

        // Only the first matching branch runs. With one plate left, saveLicensePlate gets the
        // remaining list, and the recent preference is not cleared here even if the deleted plate
        // was the recent one.
        when {

            adapter.items.size == 0 -> {

                screen.fragment.showInstructions()

                Prefs.setStringPref(screen.context, Prefs.recentLicensePlate,null)
            }

            adapter.items.size == 1 ->
                screen.fragment.saveLicensePlate(screen.context,adapter.items as ArrayList<LicensePlateListItem>)
            recentBeingDeleted ->
                Prefs.setStringPref(screen.context, Prefs.recentLicensePlate,null)
        }

        adapter.notifyDataSetChanged()

        screen.fragment.deleteLicensePlate(screen.context,plateItem,recentBeingDeleted)
    }
}
