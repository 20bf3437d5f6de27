/*
 * Publisher ad row whose unit id is read from the stored tag settings under
 * FLITSERS_SCHERM_WEINIG_ITEMS, and is empty when no setting applies.
 */
package app.ui.ads;

import android.view.ViewGroup;

public class LowItemCountAdViewHolder extends PublisherAdViewHolder {

    public LowItemCountAdViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public String getAdUnitId() {
        return readDfpSetting("FLITSERS_SCHERM_WEINIG_ITEMS");
    }
}
