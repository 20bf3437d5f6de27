package nl.talririx.tripregistration;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.trip.BackPressClickListener;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsTripRegistrationFragment;

/**
 * "My trips" from the drawer: the trip registration screen (switch it on or off, open the history
 * or the export) under a toolbar whose back button leaves it.
 */
public class TripRegistrationActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(R.string.my_trips);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.default_toolbar_height)));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragmentContainer);
        // Height 0 with weight 1: the container takes all the height below the toolbar.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // replacing it would drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new SettingsTripRegistrationFragment(), null).commit();
        }
    }
}
