/*
 * Holds an ad entry whose fixed code and id both depend on showAd; compact is stored but changes
 * neither.
 */
package app.list.ads;

import app.model.item.ListItem;

import app.util.LocalizedText;

public class AdListItem implements ListItem {

    public boolean showAd, compact;

    public AdListItem(boolean showAd, boolean compact) {
        this.showAd = showAd;
        this.compact = compact;
    }

    @Override
    public int getCount() {
        return showAd ? 211 : 212;
    }

    @Override
    public int getItemId() {
        // The id hashes the text built from the class name plus getCount, so toggling showAd also
        // changes the id.
        return LocalizedText.newBuilder("AdListItem")
                .append(getCount()).toString().hashCode();
    }
}
