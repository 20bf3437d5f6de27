/*
 * For each emitted night mode flag, tints the overlay menu icon white when night mode is active
 * and black otherwise; a missing icon view is skipped, and a null flag fails on unboxing.
 */
package ui.overlay;

import android.graphics.Color;
import android.widget.ImageView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.overlay.OverlayMenuLayout;

import rx.functions.Action1;

public final class NightModeAction<T> implements Action1<Boolean> {
    public final OverlayMenuLayout overlay;

    public NightModeAction(OverlayMenuLayout overlayMenuLayout) {
        this.overlay = overlayMenuLayout;
    }

    public void call(Boolean nightmodeActive) {
        ImageView imageView = (ImageView) this.overlay.findCachedView(R.id.menu_icon);
        if (imageView != null) {
            imageView.setColorFilter(nightmodeActive.booleanValue() ? Color.WHITE : Color.BLACK);
        }
    }
}
