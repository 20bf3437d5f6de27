/*
 * Binds the views that ForceVriFragment relies on, using the AndroidAnnotations view-change
 * notifier. onCreate registers this fragment on its own notifier, and onCreateView inflates the
 * layout and keeps its root. Then onViewCreated fires the notifier, which calls onViewChanged, and
 * that looks the views up under the kept root. Because this binding happens before onResume,
 * multiCheckLayout is set by the time the base class populates it. onDestroyView drops every view
 * reference, and the builder creates instances carrying the builder's arguments.
 */
package app.settings.cits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.settings.SettingsMultiCheckLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForceAllVrisFragment extends ForceVriFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public static ForceAllVrisFragment.ForceAllVrisFragmentBuilder builder() {
        return new ForceAllVrisFragment.ForceAllVrisFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this fragment with its own notifier while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // This registration goes to viewBinder because it was swapped in on the line above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations elsewhere from being routed
        // to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the root first means the check below always succeeds, so every call inflates a
        // fresh layout.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_settings_cits_force_all_vris, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        scrollView5 = null;
        multiCheckLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This must run after onCreateView has set rootView; otherwise internalFindViewById
        // returns null for every id.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView5 = (ScrollView) hasViews.internalFindViewById(com.facebook.R.id.scrollView);
        multiCheckLayout = (SettingsMultiCheckLayout) hasViews.internalFindViewById(R.id.citsForceAllVRIs);
        // Passes the bound scroll view to the inherited setter so the base settings screen can use
        // it.
        setScrollView(scrollView5);
    }

    public static class ForceAllVrisFragmentBuilder extends FragmentBuilder<ForceAllVrisFragment.ForceAllVrisFragmentBuilder, ForceVriFragment> {
        @Override
        public ForceVriFragment build() {
            ForceAllVrisFragment fragment = new ForceAllVrisFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
