package nl.talririx.controllers.activities.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.countries.DestinationType;
import app.route.search.RouteSearchFragment2;
import app.route.search.RouteSelectFragment;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.NightmodeToolbar;

/**
 * Route screen: the toolbar its fragments fill, and the fragment container. It opens on the
 * routes to a destination it is given ("mDestination", or "mDestinationItem" for alternative
 * routes), on the home or work search for the actions "addHome"/"addWork", or on the destination
 * search (with the query "mSearchQuery" when given).
 */
public class RouteActivity extends BaseActivity {
    public NightmodeToolbar toolbar;
    /** The shadow under the toolbar; the routes screen hides it while it shows. */
    public View toolbarShadow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new NightmodeToolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.default_toolbar_height)));
        toolbarShadow = new View(this);
        toolbarShadow.setBackgroundResource(R.drawable.shadow_top_to_bottom);
        // 4 dp in pixels; on a screen with density 3 that is 12 px.
        root.addView(toolbarShadow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (4 * getResources().getDisplayMetrics().density)));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragmentContainer);
        // Height 0 with weight 1 gives the container all the space under the shadow.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Only on a fresh start; after recreation the fragment manager restores the shown
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, firstFragment(getIntent()), null).commit();
        }
    }

    public Fragment firstFragment(Intent intent) {
        Destination destination = intent.getParcelableExtra("mDestination");
        // mDestination wins; mDestinationItem is read only when it is absent.
        if (destination == null) {
            destination = intent.getParcelableExtra("mDestinationItem");
        }
        // A destination takes precedence over the action and the search query.
        if (destination != null) {
            RouteSelectFragment routeSelectFragment = new RouteSelectFragment();
            // The fragment sets up its repository when its view is created, so the destination is
            // handed over (and its routes calculated) once the screen is shown.
            Destination target = destination;
            // target is a final copy so the lambda can capture it.
            getWindow().getDecorView().post(() -> routeSelectFragment.setDestination(target, true));
            return routeSelectFragment;
        }
        RouteSearchFragment2.RouteSearchBuilder builder = RouteSearchFragment2.newBuilder();
        String action = intent.getAction();
        if ("addHome".equals(action) || "addWork".equals(action)) {
            // Home or work search sets the group and marks the search as opened from this
            // activity.
            builder.setDestinationGroup("addHome".equals(action) ? DestinationType.HOME : DestinationType.WORK).setOpenedFromActivity(true);
        }
        String query = intent.getStringExtra("mSearchQuery");
        // Only a given query is passed on; otherwise the search starts empty.
        if (query != null) {
            builder.arg("mSearchQuery", query);
        }
        return builder.build();
    }

    public NightmodeToolbar getToolbar() {
        return toolbar;
    }
}
