/*
 * Receives the outcome of a destination sheet edit and passes the updated destination to the
 * owning fragment's default selection helper. The successfullySaved flag is not read, so the
 * destination is selected whether or not the save succeeded.
 */
package app.route.search;

import kotlin.jvm.internal.Intrinsics;

import app.route.sheet.DestinationSheet;
import nl.talririx.fmcore.models.data.destinations.Destination;

public final class DestinationUpdateListener implements DestinationSheet.DestinationListener {
    public final RouteSelectFragment owner;

    public DestinationUpdateListener(RouteSelectFragment fragment) {
        this.owner = fragment;
    }

    public final void onDestinationUpdated(Destination updatedDestination, boolean successfullySaved)  {
        // Callbacks that arrive after the fragment is detached are ignored, so a fragment without
        // a host is never updated.
        if (!this.owner.isAdded())
            return;

        RouteSelectFragment fragment = this.owner;
        Intrinsics.checkExpressionValueIsNotNull(updatedDestination, "updatedDestination");
        RouteSelectFragment.selectDestinationDefault(fragment, updatedDestination, false, 2);

    }

}
