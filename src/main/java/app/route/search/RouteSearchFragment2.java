/*
 * Binds the route search screen on top of RouteSearchFragment. RouteSearchBuilder writes the
 * opened-from-activity flag and the destination group into the arguments bundle. onCreate copies
 * those arguments, plus any mSearchQuery, into fields. onCreateView inflates the layout, and
 * onViewCreated fires onViewChanged through viewBinder. onViewChanged looks up each view and sets
 * the toolbar title, hint and left menu for the destination group. It also restores a pending
 * query and wires the results list. onDestroyView drops every view reference. The close and back
 * menu items both hide the keyboard of the last focused view before acting on the activity.
 */
package app.route.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.misc.KeyboardFocusHelper;
import app.model.PlaceType;
import app.countries.DestinationType;
import app.data.database.DestinationRepository;
import geocode.DestinationGeocoder;
import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.views.SearchLayout;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteSearchFragment2 extends RouteSearchFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    /**
     * Holds this fragment as its view-changed listener. Registration happens in onCreate and
     * notification happens in onViewCreated.
     */
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public static RouteSearchBuilder newBuilder() {
        return new RouteSearchBuilder();
    }

    /**
     * The argument keys written here must match the keys that onCreate reads back.
     */
    public static class RouteSearchBuilder extends FragmentBuilder<RouteSearchBuilder, RouteSearchFragment> {

        @Override
        public RouteSearchFragment build() {
            RouteSearchFragment2 fragment = new RouteSearchFragment2();
            fragment.setArguments(args);
            return fragment;
        }

        public RouteSearchBuilder setOpenedFromActivity(boolean openedFromActivity) {
            args.putBoolean("mOpenedFromActivity", openedFromActivity);
            return this;
        }

        public RouteSearchBuilder setDestinationGroup(DestinationType destinationGroup) {
            args.putSerializable("mDestinationGroup", destinationGroup);
            return this;
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, because rootView is unset then.
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewBinder is made the current notifier only while registering and running
        // super.onCreate, so this listener lands in viewBinder. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // A missing key leaves that field at its existing value.
        if (args != null) {
            if (args.containsKey("mOpenedFromActivity")) {
                mOpenedFromActivity = args.getBoolean("mOpenedFromActivity");
            }
            if (args.containsKey("mDestinationGroup")) {
                mDestinationGroup = (DestinationType) args.getSerializable("mDestinationGroup");
            }
            if (args.containsKey("mSearchQuery")) {
                mSearchQuery = args.getString("mSearchQuery");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call inflates a fresh view tree. attachToRoot is false because the fragment manager
        // attaches the returned view.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_route_search, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Views are cleared after super so that the base teardown can still reach them, and the
        // fragment keeps no references to a destroyed view tree.
        super.onDestroyView();
        rootView = null;
        this.searchLayout = null;
        this.shadowBar = null;
        this.recyclerView = null;
        this.emptyState = null;
        this.progressBar = null;
        this.messageView = null;
        this.suggestionsView = null;
        this.routeIcon = null;
        this.titleView = null;
        this.actionView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Close resets the hint to OTHER, hides the keyboard and finishes the host activity. It
        // returns true even when there is no activity, so the item counts as handled.
        if (id == R.id.close) {
            this.searchLayout.setHintForPlaceType(PlaceType.OTHER);
            if (getActivity() != null) {
                // Hide the soft keyboard of the last focused view
                WeakReference<View> focusedViewRef = KeyboardFocusHelper.focusedView;
                if (focusedViewRef != null) {
                    View focusedView = focusedViewRef.get();
                    if (focusedView != null) {
                        focusedView.clearFocus();
                        Context context = focusedView.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = systemService instanceof InputMethodManager
                                ? (InputMethodManager) systemService : null;
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        }
                        KeyboardFocusHelper.focusedView = null;
                    }
                }
                getActivity().finish();
            }
            return true;
        } else if (id == R.id.back) {
            if (getActivity() != null) {
                // Hide the soft keyboard of the last focused view
                WeakReference<View> focusedViewRef = KeyboardFocusHelper.focusedView;
                if (focusedViewRef != null) {
                    View focusedView = focusedViewRef.get();
                    if (focusedView != null) {
                        focusedView.clearFocus();
                        Context context = focusedView.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = systemService instanceof InputMethodManager
                                ? (InputMethodManager) systemService : null;
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        }
                        KeyboardFocusHelper.focusedView = null;
                    }
                }
                getActivity().onBackPressed();
            }
            return true;
        }

        // Any other item id is left for other menu handlers.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null view fails the Kotlin non-null parameter check and throws.
        if (view != null) {
            viewBinder.notifyViewChanged(this);
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null if the id is not in the inflated layout.
        this.searchLayout = finder.internalFindViewById(R.id.txtSearch);
        this.shadowBar = finder.internalFindViewById(R.id.customShadow);
        this.recyclerView = finder.internalFindViewById(R.id.list);
        this.emptyState = finder.internalFindViewById(R.id.viewNoResults);
        this.progressBar = finder.internalFindViewById(R.id.progressLoader);
        this.messageView = finder.internalFindViewById(R.id.lblNoResults);
        this.suggestionsView = finder.internalFindViewById(R.id.viewHomeWork);
        this.routeIcon = finder.internalFindViewById(R.id.imgHomeWork);
        this.titleView = finder.internalFindViewById(R.id.lblHomeWorkTitle);
        this.actionView = finder.internalFindViewById(R.id.lblHomeWorkSubtitle);

        if (getContext() != null) {
            // The repository is created only while a context is available.
            this.repository = new DestinationRepository(getContext());
        }

        // This cast requires the host activity to be a RouteActivity; any other host throws
        // ClassCastException here.
        this.routeActivity = (RouteActivity) getActivity();
        this.searchLayout.setListener(this);

        // HOME and WORK get their own title and hint, and no group gets the generic destination
        // title. Any other non-null group leaves the title and hint unchanged.
        if (this.mDestinationGroup != null) {
            if (this.mDestinationGroup == DestinationType.HOME) {
                this.routeActivity.getToolbar().setTitle(getString(R.string.home_address_search_title));
                this.searchLayout.setHintForPlaceType(PlaceType.HOME);
            } else if (this.mDestinationGroup == DestinationType.WORK) {
                this.routeActivity.getToolbar().setTitle(getString(R.string.work_address_search_title));
                this.searchLayout.setHintForPlaceType(PlaceType.WORK);
            }
        } else {
            this.routeActivity.getToolbar().setTitle(getString(R.string.activity_route_search_title));
            this.searchLayout.setHintForPlaceType(PlaceType.DESTINATION);
        }

        this.routeActivity.getToolbar().clearMenu();
        this.routeActivity.getToolbar().setFragment(this);
        int menuItemId = R.menu.menu_close;
        // For example, a HOME group with mOpenedFromActivity false shows the back menu. The same
        // group with mOpenedFromActivity true shows close, as does no group at all.
        if (this.mDestinationGroup != null && !mOpenedFromActivity) {
            menuItemId = R.menu.a_menu_back;
        }
        this.routeActivity.getToolbar().inflateLeftMenu(menuItemId);

        // A query restored from the arguments is put back into the search field and processed like
        // freshly typed text.
        if (mSearchQuery != null) {
            this.searchLayout.setSearchText(mSearchQuery);
            // Putting the cursor at the end of the text
            this.searchLayout.setCursorPosition(mSearchQuery.length());

            // An empty query hides the no-results and suggestion views. It shows the home/work
            // shortcuts when a group is set, or recent destinations otherwise, and records that
            // there are no search results.
            if (mSearchQuery.length() == 0) {
                this.emptyState.setVisibility(View.GONE);
                this.suggestionsView.setVisibility(View.GONE);

                if (this.mDestinationGroup != null)
                    showHomeWorkShortcuts();
                else
                    this.adapter.updateItems(loadRecentDestinations());

                this.hasResults = false;
            } else {
                if (this.suggestionsView != null)
                    this.suggestionsView.setVisibility(View.GONE);

                // Stale entries are cleared only when no results are held yet.
                if (!this.hasResults)
                    this.adapter.updateItems(new ArrayList<>());

                // The spinner appears only for more than two characters, so "ab" shows none and
                // "abc" shows one. The geocoder request below still runs for any non-empty query,
                // with results delivered to onItemsLoaded.
                if (mSearchQuery.length() > 2)
                    new Handler(Looper.getMainLooper()).post(this::showLoading);

                if (getContext() != null)
                    DestinationGeocoder.INSTANCE.requestDestinations(getContext(), mSearchQuery, this::onItemsLoaded);
            }
        }

        this.searchLayout.setIconState(SearchLayout.IconState.MIC);
        this.searchLayout.getMicButton().setOnClickListener(this::startVoiceSearch);

        // This runs after the query handling, so it sets the adapter's items to the recent
        // destinations at this point.
        if (isAdded()) {
            this.adapter.viewFactory = this;
            this.adapter.setNightDividers(true);

            // Scrolling the list hides the keyboard.
            this.recyclerView.addOnScrollListener(new KeyboardHidingScrollListener(this));
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            if (this.shadowBar != null)
                this.shadowBar.setShadowMode(0);

            this.recyclerView.setOnTouchListener(this::onTouch);

            ArrayList destinationList = new ArrayList<>(this.loadRecentDestinations());
            this.adapter.updateItems(destinationList);

            if (this.mDestinationGroup != null)
                showHomeWorkShortcuts();
        }
    }


}
