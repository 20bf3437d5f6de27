/*
 * Settings footer that inflates its layout into itself, sets a version line and shows one of two
 * notes, or neither, depending on the app flavor. Each constructor runs updateFooter once; another
 * call would inflate a second copy of the layout.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.AppVariant;

public class SettingsAboutFMFooterLayout extends RelativeLayout {
    public SettingsAboutFMFooterLayout(Context context) {
        super(context);
        updateFooter();
    }
    public SettingsAboutFMFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFooter();
    }

    public final void updateFooter() {
        View view = RelativeLayout.inflate(getContext(), R.layout.setting_list_item_fmfooter,this);
        TextView title = view.findViewById(com.facebook.R.id.title);
        TextView madeInHolland = view.findViewById(R.id.madeInHolland);
        TextView duringDriving = view.findViewById(R.id.duringDriving);
        // The driving-note flavor shows only the driving note, the plain flavor shows neither
        // note, and every other flavor shows only the made-in note.
        if (AppVariant.isDrivingNoteFlavor()) {
            madeInHolland.setVisibility(View.GONE);
            duringDriving.setVisibility(View.VISIBLE);
        } else if (AppVariant.isPlainFooterFlavor()) {
            madeInHolland.setVisibility(View.GONE);
            duringDriving.setVisibility(View.GONE);
        }
        else {
            madeInHolland.setVisibility(View.VISIBLE);
            duringDriving.setVisibility(View.GONE);
        }
        // The localized version label is followed by a fixed version string.
        title.setText(getContext().getString(R.string.common_version) + " 9.5 (558)");
    }
}
