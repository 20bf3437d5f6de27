/*
 * Builder-backed subclass of DestinationSheet. Its Builder stores the action and destination in
 * the arguments bundle under "mType" and "mDestination", and onCreate copies them into the
 * inherited fields before the base class runs. While onCreate runs, this fragment's
 * OnViewChangedNotifier is installed, and the previous one is restored afterwards. View lookups go
 * through rootView, which this class only ever sets to null.
 */
package app.route.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.RouteAction;

import nl.talririx.fmcore.models.data.destinations.Destination;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DestinationSheetFragment extends DestinationSheet implements HasViews {

    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        // Gives null for every id while rootView is unset.
        return null == rootView ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState2) {
        // Swaps in this fragment's notifier for the creation phase; the matching call after
        // super.onCreate restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        final Bundle bundle = getArguments();
        // Absent keys leave the inherited defaults, for example routeType stays RouteAction.ROUTE.
        if (bundle != null) {
            if (bundle.containsKey("mType")) {
                this.routeType = (RouteAction) bundle.getSerializable("mType");
            }
            if (bundle.containsKey("mDestination")) {
                this.destination = (Destination) bundle.getParcelable("mDestination");
            }
        }
        // Arguments are read before this call so that the base class already sees routeType and
        // destination.
        super.onCreate(savedInstanceState2);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        // Clears rootView and returns that null value.
        rootView = null;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tells registered view listeners that this fragment's views changed; super.onViewCreated
        // is not called.
        lifecycleHelper.notifyViewChanged(this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The `args` bundle comes from FragmentBuilder; build() attaches it to a new fragment, so only
     * setters called before build() take effect.
     */
    public static class Builder extends FragmentBuilder<Builder, DestinationSheet> {
        @Override
        public DestinationSheetFragment build() {
            DestinationSheetFragment fragment = new DestinationSheetFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Stored as Serializable and read back in onCreate with getSerializable under the same
         * key.
         */
        public Builder setType(RouteAction delete) {
            args.putSerializable("mType", delete);
            return this;
        }

        /**
         * Stored as a Parcelable, so onCreate reads it back with getParcelable under
         * "mDestination".
         */
        public Builder setDestination(Destination destination) {
            args.putParcelable("mDestination", destination);
            return this;
        }
    }

}
