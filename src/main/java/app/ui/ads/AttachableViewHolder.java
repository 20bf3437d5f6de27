/*
 * Abstract list holder for ad items that adds resume, pause and destroy hooks; its default bind
 * ignores the item, so subclasses override it.
 */
package app.ui.ads;

import android.view.View;

import app.list.ads.AdListItem;
import app.ui.base.BaseViewHolder;

public abstract class AttachableViewHolder extends BaseViewHolder<AdListItem> {

    public AttachableViewHolder(View view) {
        super(view);
    }

    public abstract void resume2();

    public abstract void pause2();

    public abstract void destroy2();

    @Override
    public void bind(AdListItem adListItem) {
    }
}
