/*
 * Item callback for the license plate list that asks for confirmation before deleting. Items that
 * are not license plate items are ignored. For a plate item, it shows a confirm dialog whose
 * description contains the formatted plate number. The confirm action is a PlateRemovalAction
 * built from the item and this handler. The isSelected flag is not used.
 */
package app.parking.map2;

import android.content.Context;

import app.callbacks.item.ItemCallback;
import app.dialog.confirm.ConfirmDialog;
import app.licenseplate.LicensePlateKt;
import app.list.parking.LicensePlateListItem;
import app.model.item.ListItem;

import lu.rtl.newmedia.rtltrafic.R;

public final class PlateDeleteHandler implements ItemCallback<ListItem> {
    public final ParkingLicensePlateFragment fragment;
    public final Context context;

    public PlateDeleteHandler(ParkingLicensePlateFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onItem(ListItem item, Boolean isSelected) {
        LicensePlateListItem plateItem = (LicensePlateListItem)(!(item instanceof
                LicensePlateListItem) ? null : item);
        if (plateItem != null) {
            boolean enableDescription = true;
            // The handler passes itself to PlateRemovalAction, which gives the removal access to
            // the fragment and context stored here.
            ConfirmDialog dialog = new ConfirmDialog(this.context, this.fragment.getString(R.string.are_you_sure_common), this.fragment.getString(R.string.delete_license_plate_description, LicensePlateKt.formatPlate(((LicensePlateListItem)item).licensePlate.getNumber())), enableDescription, this.fragment.getString(R.string.delete_license_plate_confirm), this.fragment.getString(R.string.cancel), new PlateRemovalAction(plateItem, this, item), null, 128);
            dialog.show();
        }

    }
}
