/*
 * Handles taps on the two Bluetooth profile rows of a settings fragment by saving the choice in
 * the simulateCallFix boolean preference and then moving the checked mark between the rows. Kind 0
 * stores true, shows the hsp row's checked image and hides the a2dp one; kind 1 stores false and
 * does the reverse. Each branch sets the visibility of both rows, so one mark is visible and the
 * other gone afterwards, whatever the state was before.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.misc.Prefs;
import app.settings.audio.BluetoothProfileFragment;
import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class HspA2dpToggleListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object but cast to BluetoothProfileFragment on every click, so any other type fails
     * only when the row is tapped.
     */
    public final Object target;

    public HspA2dpToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // kind 0 selects HSP, kind 1 selects A2DP
        if (i == 0) {
            // The preference is written before any view lookup, so the stored choice is saved even
            // if a later lookup throws.
            Prefs.setBooleanPref(((BluetoothProfileFragment) this.target).getContext(), Prefs.simulateCallFix, (Boolean) true);
            SettingsNormalLayout hspLayout = (SettingsNormalLayout) ((BluetoothProfileFragment) this.target).findViewCached(R.id.hsp);
            // Throws a NullPointerException labelled "hsp" if the fragment has no such view; the
            // other checks work the same way with their own labels.
            Intrinsics.checkNotNullExpressionValue(hspLayout, "hsp");
            ImageView hspChecked = (ImageView) hspLayout.findCachedViewById(R.id.checked);
            Intrinsics.checkNotNullExpressionValue(hspChecked, "hsp.checked");
            hspChecked.setVisibility(View.VISIBLE);
            SettingsNormalLayout a2dpLayout = (SettingsNormalLayout) ((BluetoothProfileFragment) this.target).findViewCached(R.id.a2dp);
            Intrinsics.checkNotNullExpressionValue(a2dpLayout, "a2dp");
            ImageView a2dpChecked = (ImageView) a2dpLayout.findCachedViewById(R.id.checked);
            Intrinsics.checkNotNullExpressionValue(a2dpChecked, "a2dp.checked");
            // GONE rather than INVISIBLE, so the hidden mark takes no layout space.
            a2dpChecked.setVisibility(View.GONE);
        } else if (i == 1) {
            Prefs.setBooleanPref(((BluetoothProfileFragment) this.target).getContext(), Prefs.simulateCallFix, (Boolean) false);
            SettingsNormalLayout hspLayout = (SettingsNormalLayout) ((BluetoothProfileFragment) this.target).findViewCached(R.id.hsp);
            Intrinsics.checkNotNullExpressionValue(hspLayout, "hsp");
            ImageView hspChecked = (ImageView) hspLayout.findCachedViewById(R.id.checked);
            Intrinsics.checkNotNullExpressionValue(hspChecked, "hsp.checked");
            hspChecked.setVisibility(View.GONE);
            SettingsNormalLayout a2dpLayout = (SettingsNormalLayout) ((BluetoothProfileFragment) this.target).findViewCached(R.id.a2dp);
            Intrinsics.checkNotNullExpressionValue(a2dpLayout, "a2dp");
            ImageView a2dpChecked = (ImageView) a2dpLayout.findCachedViewById(R.id.checked);
            Intrinsics.checkNotNullExpressionValue(a2dpChecked, "a2dp.checked");
            a2dpChecked.setVisibility(View.VISIBLE);
        } else {
            // Any kind other than 0 or 1 throws a NullPointerException on click.
            throw null;
        }
    }
}
