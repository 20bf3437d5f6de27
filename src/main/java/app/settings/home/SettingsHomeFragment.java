/*
 * Binds the settings home layout for SettingsBaseFragment. onCreate makes viewBinder the current
 * notifier while registering this fragment, and onCreateView inflates the layout. onViewCreated
 * fires onViewChanged, which looks up every row and sets visibility according to the app flavor
 * checks. It also attaches the inherited click handlers and fills the navigation and calendar
 * summaries from preferences and the calendar permission. onDestroyView clears the root and all
 * row references, so the rows are usable only between onViewChanged and onDestroyView.
 */
package app.settings.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsHomeFragment extends SettingsBaseFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public static SettingsHomeBuilder newBuilder() {
        return new SettingsHomeBuilder();
    }

    public static class SettingsHomeBuilder extends FragmentBuilder<SettingsHomeBuilder, SettingsBaseFragment> {
        @Override
        public SettingsBaseFragment build() {
            SettingsHomeFragment fragment = new SettingsHomeFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Returns null when no view tree exists, that is, before onCreateView or after
        // onDestroyView.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier only around super.onCreate makes the registration land in
        // viewBinder, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new layout is inflated on every call, and the fragment manager attaches it.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_settings_home_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the rows after super lets the base teardown use them first, and afterwards no
        // destroyed views are kept.
        super.onDestroyView();
        rootView = null;

        scrollView6 = null;
        soundChannelItem = null;
        nightModeItem = null;
        autoStartItem = null;
        calendarItem = null;
        advancedItem = null;
        navigationItem = null;
        parkingItem = null;
        staticModeItem = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            viewBinder.notifyViewChanged(this);
        } else {
            // A null view fails the Kotlin non-null parameter check and throws.
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Any id missing from the layout leaves its field null, and the calls below on that field
        // would throw.
        scrollView6 = viewFinder.internalFindViewById(R.id.scrollView);
        soundChannelItem = viewFinder.internalFindViewById(R.id.soundChannel);
        nightModeItem = viewFinder.internalFindViewById(R.id.nightMode);
        autoStartItem = viewFinder.internalFindViewById(R.id.autoStart);
        calendarItem = viewFinder.internalFindViewById(R.id.calendar);
        advancedItem = viewFinder.internalFindViewById(R.id.advanced);
        navigationItem = viewFinder.internalFindViewById(R.id.navigation);
        parkingItem = viewFinder.internalFindViewById(R.id.parking);
        staticModeItem = viewFinder.internalFindViewById(R.id.staticMode);

        // Hands the bound scroll view to the inherited scrollView field.
        scrollView = scrollView6;

        // Static mode is only ever made visible here, and only for the touring flavor. Its click
        // listener below is attached either way.
        if (AppVariant.isTouringFlavor())
            staticModeItem.setVisibility(View.VISIBLE);

        navigationItem.setOnClickListener(this::onNavigationClick);
        // The navigation summary shows enabled or disabled according to the directions preference.
        if (PrefKeys.enableNavigationDirections.isEnabled(getContext()))
            navigationItem.setSecondaryText(getString(R.string.common_enabled));
        else
            navigationItem.setSecondaryText(getString(R.string.common_disabled));
        

        // Parking is shown and made clickable only when both flavor checks pass.
        if (AppVariant.isTalririxFlavor() && AppVariant.isTouringOrTalririx()) {
            parkingItem.setVisibility(View.VISIBLE);
            parkingItem.setOnClickListener(this::onParkingClick);
        }
        

        soundChannelItem.setOnClickListener(this::onSoundChannelClick);
        nightModeItem.setOnClickListener(this::onNightModeClick);
        autoStartItem.setOnClickListener(this::onAutoStartClick);

        // The result of this call is discarded; the calendar row is shown unconditionally.
        AppVariant.isAlwaysAllowed();
        calendarItem.setVisibility(View.VISIBLE);
        calendarItem.setOnClickListener(this::onCalendarClick);

        Set<String> linkedIds = PrefKeys.linkedCalendars.getStringSet(getContext());
        // The linked-calendar count is reported only when read-calendar permission is granted and
        // at least one calendar id is stored. One id gives the single-calendar text, and three
        // give the plural text formatted with 3. Calling size() requires the stored set to be
        // non-null.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED && linkedIds.size() != 0) {
            if (linkedIds.size() == 1) {
                calendarItem.setSecondaryText(getString(R.string.calendar_1_linked));
            } else {
                calendarItem.setSecondaryText(getString(R.string.calendar_multiple_linked, linkedIds.size()));
            }
        } else {
            calendarItem.setSecondaryText(getString(R.string.calendar_not_linked));
        }

        advancedItem.setOnClickListener(this::onAdvancedClick);
        staticModeItem.setOnClickListener(this::onStaticModeClick);

        // The screen event is logged each time the views are bound.
        AppUtils.Helpers.logEvent("settings - main - screen");
    }
}
