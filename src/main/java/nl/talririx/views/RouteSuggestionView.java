/*
 * Bottom popup that suggests a route from the current location to the saved home or work
 * destination, and shows that route's main roads and travel time. updateFromLocation asks the
 * shared route manager to calculate a route, with this view as the callback. onPlacesLoaded then
 * reduces the first route to at most three via road names and fills the via and ETA texts. It also
 * starts a 20-second countdown whose end stops the trip manager and slides the popup down. An
 * empty result schedules two delayed retries before the popup gives up, refresh sets up bus
 * subscriptions, and dismiss releases them, drops pending retries and logs how long the popup
 * stayed up.
 */
package nl.talririx.views;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import app.geo.geohash.GeoHash;
import kotlin.sequences.Sequence;


import app.RouteColors;
import app.config.contract.AppUtils;
import app.data.database.DestinationRepository;
import app.reports.model.AnalyticsParam;
import app.core.data.model.road.RoadSection;
import route.RouteProgress2;
import app.countries.DestinationType;
import app.hmp.HmpLocator;
import markers.MarkerInfo;
import routes.CalculateRouteRequest;
import app.route.model.RouteResult;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import n.a.f.o.connection.ConnectionBuses;
import app.listing.ListingCallback;
import app.report.util.ViewAnimUtils;
import app.misc.HmpToPairMapper;
import app.misc.RoadNameOccurrence;
import app.bus.InformationBusHolder;
import app.model.SheetState;
import app.popup.PopupMovementState;
import app.trip.model.PointOfInterest;
import app.popup.timer.ResettableTimer;
import app.factory.ContextWindowView;
import app.obnotix.DirectionNotification;
import app.ui.RouteSuggestionAutoCloseAction;
import app.ui.RouteSuggestionSubscribeTask;
import app.ui.RouteSuggestionInternetAction;
import app.ui.RouteSuggestionOnHideAction;
import app.ui.RouteSuggestionRetryTask;
import app.ui.RouteSuggestionRouteClickListener;
import app.ui.RouteSuggestionWorkAction;

import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.service.roadinfo.model.Hmp;
import nl.talririx.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import rx.Subscription;

import unnamed.CountComparator;
import unnamed.ScoreThresholdPredicate;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;

public final class RouteSuggestionView extends BaseBottomPopupView implements ListingCallback {
    /**
     * Static, so one value is shared by every instance in the process. Only the first refresh that
     * finds it true, with the view not yet shown, runs the layout and connection setup; after that
     * it stays false unless it is reset through access$setFirstShow$cp.
     */
    public static boolean firstShow = true;
    /**
     * Map from view id to view, created on first use by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Shared route manager that calculates the suggestion route in updateFromLocation.
     */
    public final ContextWindowView routeManager;
    /**
     * Stopped when the countdown finishes or when the retries for an empty result run out.
     */
    public final DirectionNotification tripManager;
    /**
     * Collects every bus subscription made in refresh so that dismiss can release them all at
     * once.
     */
    public final SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * Runs the delayed retry posted by onPlacesLoaded; dismiss removes all of its pending
     * callbacks.
     */
    public final Handler handler = new Handler();
    /**
     * Radius in metres around work or home within which that destination is suggested; the retry
     * in onPlacesLoaded posts with its own literal 2000 ms, which this field does not affect.
     */
    public final int destinationRadiusMeters = 2000;
    /**
     * Number of empty route results already retried. Once it reaches 2, the next empty result
     * closes the popup instead of retrying.
     */
    public int retryCount;
    public Location location;
    public Destination destination;
    public boolean shown;
    public PointOfInterest currentRoute;
    /**
     * Auto-close countdown of 20000 ms with a tick interval of 10; getStateHolder hands it to the
     * base popup.
     */
    public ProgressCountdown progressTimer = new ProgressCountdown(20000.0f, 10);
    /**
     * Read and written only through the static accessors below.
     */
    public boolean touched;

    /**
     * Countdown behind the progress bar. The inherited finished flag is set when the countdown
     * starts and cleared by onRestart, so a second start is skipped while it runs. completed is
     * set only when the countdown runs to its end, and dismiss uses it to decide whether to log an
     * early dismissal.
     */
    public final class ProgressCountdown extends ResettableTimer {
        public final float durationMs;
        public boolean completed;
        public float elapsed;

        public ProgressCountdown(float durationMs, long countDownInterval) {
            super((long) durationMs, countDownInterval);
            this.durationMs = durationMs;
        }

        @Override
        public void onExpired() {
            // Starts only when not already running: the bar is shown at zero progress and ticking
            // begins.
            if (!this.finished) {
                this.finished = true;
                View findViewById = (SimpleProgressBar) RouteSuggestionView.this._$_findCachedViewById(R.id.progressbar);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "progressbar");
                findViewById.setVisibility(View.VISIBLE);
                ((SimpleProgressBar) RouteSuggestionView.this._$_findCachedViewById(R.id.progressbar)).setProgress(0.0f, this.durationMs);
                start();
            }
        }

        @Override
        public void onRestart() {
            // Only a running countdown is cancelled. The bar is made INVISIBLE, so it keeps its
            // layout space.
            if (this.finished) {
                cancel();
                this.finished = false;
                View findViewById = (SimpleProgressBar) RouteSuggestionView.this._$_findCachedViewById(R.id.progressbar);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "progressbar");
                findViewById.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onFinish() {
            // Marks natural completion so that dismiss skips its analytics event, then stops the
            // trip manager and hides the popup.
            this.completed = true;
            RouteSuggestionView.access$getTripManager$p(RouteSuggestionView.this).stop();
            RouteSuggestionView.this.slideDown();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // elapsed is in milliseconds. With 20000 ms in total and 14500 ms left it becomes
            // 5500, and the bar shows 5500 of 20000.
            this.elapsed = this.durationMs - ((float) millisUntilFinished);
            float progress = this.durationMs - ((float) millisUntilFinished);
            ((SimpleProgressBar) RouteSuggestionView.this._$_findCachedViewById(R.id.progressbar)).setProgress(progress, this.durationMs);
        }
    }

    public RouteSuggestionView(Context context) {
        this(context, null);
    }

    /**
     * The static accessors below read or write this instance's fields, or call its methods, for
     * code outside the class, without adding any behaviour.
     */
    public static final void access$showRouteInfo(RouteSuggestionView $this, PointOfInterest route) {
        $this.showRouteInfo(route);
    }

    public static final DirectionNotification access$getTripManager$p(RouteSuggestionView $this) {
        return $this.tripManager;
    }

    public static final int access$getDestinationRadiusMeters$p(RouteSuggestionView $this) {
        return $this.destinationRadiusMeters;
    }

    public static final ContextWindowView access$getRouteManager$p(RouteSuggestionView $this) {
        return $this.routeManager;
    }

    public static final SubscriptionManager access$getSubscriptions$p(RouteSuggestionView $this) {
        return $this.subscriptions;
    }

    public static final PointOfInterest access$getCurrentRoute$p(RouteSuggestionView $this) {
        return $this.currentRoute;
    }

    public static final boolean access$getTouched$p(RouteSuggestionView $this) {
        return $this.touched;
    }

    public static final void access$setTouched$p(RouteSuggestionView $this, boolean touched) {
        $this.touched = touched;
    }

    public static final void access$setFirstShow$cp(boolean firstShow) {
        RouteSuggestionView.firstShow = firstShow;
    }

    public static final void access$updateFromLocation(RouteSuggestionView $this, Location location, Destination destination) {
        $this.updateFromLocation(location, destination);
    }

    public static final void access$setCurrentRoute$p(RouteSuggestionView $this, PointOfInterest currentRoute) {
        $this.currentRoute = currentRoute;
    }

    public static final void access$setShown$p(RouteSuggestionView $this, boolean shown) {
        $this.shown = shown;
    }

    public final Destination getDestination() {
        return this.destination;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void updateFromLocation(Location location, Destination destination) {
        Double latitude;
        Double longitude;
        // Missing destination coordinates fall back to 0.0. The request is built before the type
        // check, so for destinations other than work or home it is simply discarded.
        CalculateRouteRequest request = new CalculateRouteRequest(location.getLatitude(), location.getLongitude(), (latitude = destination.getLatitude()) != null ? latitude.doubleValue() : 0.0d, (longitude = destination.getLongitude()) != null ? longitude.doubleValue() : 0.0d, destination.getName(), null, 32);
        int type = destination.getType();
        if (type == DestinationType.WORK.value) {
            Context context2 = getContext();
            String string2 = context2.getString(R.string.common_work);
            Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(common_work)");
            // The request id carries the destination's database id, which the route keeps as its
            // currentIndex for the active route sheet. The localized labels are fetched and checked
            // but not used.
            request.requestId = (int) destination.getDbId();
        } else {
            // Any destination type besides work and home ends here, and no route is calculated.
            if (type != DestinationType.HOME.value) {
                return;
            }
            Context context = getContext();
            String string = context.getString(R.string.common_home);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(common_home)");
            request.requestId = (int) destination.getDbId();
        }
        request.routeName = destination.getName();
        // This view is passed as the ListingCallback, so the resulting route list arrives through
        // onPlacesLoaded.
        this.routeManager.calculateRoute(request, this, true);
    }

    @Override
    public View getTouchTarget() {
        NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) _$_findCachedViewById(R.id.routeSuggestionRootView);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeConstraintLayout, "routeSuggestionRootView");
        return nightmodeConstraintLayout;
    }

    @Override
    public EventBusSubscriber<PopupMovementState> getStateSubject() {
        // Shared information bus: onPlacesLoaded publishes LOADED on it and dismiss publishes
        // DESTROYED.
        return InformationBusHolder.getInformationState();
    }

    @Override
    public Function0<Unit> getOnHide() {
        return new RouteSuggestionOnHideAction(this);
    }

    @Override
    public ProgressCountdown getStateHolder() {
        return this.progressTimer;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }

    public final void refresh() {
        // The first branch runs once per process because firstShow is static. Later calls only
        // make an already shown, collapsed popup visible again.
        if (firstShow && !shown) {
            firstShow = false;
            ViewAnimUtils.runOnGlobalLayout(this, new RouteSuggestionSubscribeTask(this));
            // Connection changes are handled by RouteSuggestionInternetAction for as long as this
            // subscription lives.
            Subscription internetSubscription = ConnectionBuses.getBusHasInternetConnection().subscribe(new RouteSuggestionInternetAction(this));
            subscriptions.subscriptions.add(internetSubscription);
        } else if (!isExpanded() && shown) {
            setVisibility(View.VISIBLE);
        }
        // Added on every call, repeat calls included, and released together with the other
        // subscriptions in dismiss.
        Subscription autoCloseSubscription = AppUtils.Helpers.getGlobalEventBus().subscribe(RouteSuggestionAutoCloseAction.INSTANCE);
        subscriptions.subscriptions.add(autoCloseSubscription);
    }

    public RouteSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_route_suggestion);
        this.routeManager = ContextWindowView.Companion.getInstance(context);
        this.tripManager = DirectionNotification.factory.getInstance(context);
    }

    @Override
    public void onPlacesLoaded(RouteResult result, List<RouteProgress2> routes) {
        // A null or empty route list goes to the retry branch at the end.
        if (routes != null && routes.size() > 0) {
            // Only the first route is used; any others are ignored.
            RouteProgress2 route = routes.get(0);
            HmpLocator locator = HmpLocator.getInstance(getContext());
            Set<GeoHash> roadSections = route.supportHashes;
            // Copies the route's geohashes into a set sized for their count (12 when the count is
            // unknown), so the locator receives them in a single query.
            HashSet sectionSet = new HashSet<>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(roadSections, 12)));
            CollectionsKt.toCollection((Iterable) roadSections, (Collection) sectionSet);
            Iterable hmpsOnRoute = locator.getHmps(sectionSet);
            ArrayList matchingHmps = new ArrayList<>();
            // Walks the route's hashes in order and appends the hmps whose segment type equals
            // each hash. This makes matchingHmps follow the route's order rather than the
            // locator's.
            for (GeoHash roadSection : route.supportHashes) {
                Intrinsics.checkExpressionValueIsNotNull(hmpsOnRoute, "hmpsOnRoute");
                Collection sectionHmps = new ArrayList<>();
                for (Object element : hmpsOnRoute) {
                    Hmp hmp = (Hmp) element;
                    Intrinsics.checkExpressionValueIsNotNull(hmp, "it");
                    if (Intrinsics.areEqual(hmp.getSegmentType(), roadSection)) {
                        sectionHmps.add(element);
                    }
                }
                matchingHmps.addAll(sectionHmps);
            }
            Sequence hmpSequence = CollectionsKt.asSequence((Iterable) matchingHmps);
            HmpToPairMapper keySelector = HmpToPairMapper.instance;
            Map hmpsByRoad = new LinkedHashMap<>();
            // distinct hmps grouped by road name, keeping encounter order
            Iterator iterator = SequencesKt.distinctBy(hmpSequence, keySelector).iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // getCode() is the grouping key, so each group's size is the number of distinct
                // hmps of that road on the route.
                String roadName = ((Hmp) element).getCode();
                Object group = hmpsByRoad.get(roadName);
                if (group == null) {
                    group = new ArrayList<>();
                    hmpsByRoad.put(roadName, group);
                }
                ((List) group).add(element);
            }
            List primaryRoads = new ArrayList<>();
            List secondaryRoads = new ArrayList<>();
            // index counts every group, including groups that are neither primary nor secondary,
            // so it records each road's position in route order.
            int index = 0;
            for (Map.Entry entry : (Set<Map.Entry>) hmpsByRoad.entrySet()) {
                if (AppUtils.Helpers.isPrimaryRoad((String) entry.getKey())) {
                    Object key = entry.getKey();
                    Intrinsics.checkExpressionValueIsNotNull(key, "it.key");
                    String roadName = (String) key;
                    int size = ((Collection) entry.getValue()).size();
                    primaryRoads.add(new RoadNameOccurrence(roadName, size, index));
                } else if (AppUtils.Helpers.isSecondaryRoad((String) entry.getKey())) {
                    Object key = entry.getKey();
                    Intrinsics.checkExpressionValueIsNotNull(key, "it.key");
                    String roadName = (String) key;
                    int size = ((Collection) entry.getValue()).size();
                    secondaryRoads.add(new RoadNameOccurrence(roadName, size, index));
                }
                index++;
            }
            // Each list is filtered by its own predicate, and both filtered lists keep route
            // order.
            List filteredPrimary = SequencesKt.toMutableList(SequencesKt.filter(CollectionsKt.asSequence((Iterable) primaryRoads), ScoreThresholdPredicate.SCORE_AT_LEAST_TEN));
            List filteredSecondary = SequencesKt.toMutableList(SequencesKt.filter(CollectionsKt.asSequence((Iterable) secondaryRoads), ScoreThresholdPredicate.SCORE_AT_LEAST_FIVE));
            ArrayList viaRoads = new ArrayList<>();
            // The branches cover every size. Exactly three primaries are taken as they are, more
            // than three are cut down to three, and two or fewer are taken as they are and later
            // topped up from the secondaries.
            if (filteredPrimary.size() == 3) {
                Iterator roadIterator = filteredPrimary.iterator();
                while (roadIterator.hasNext()) {
                    viaRoads.add((RoadNameOccurrence) roadIterator.next());
                }
            } else if (filteredPrimary.size() > 3) {
                // drop the roads with the fewest hmps until three remain
                while (filteredPrimary.size() > 3) {
                    Iterator roadIterator = filteredPrimary.iterator();
                    Object least;
                    if (!roadIterator.hasNext()) {
                        least = null;
                    } else {
                        least = roadIterator.next();
                        int leastCount = ((RoadNameOccurrence) least).occurrences;
                        while (roadIterator.hasNext()) {
                            Object candidate = roadIterator.next();
                            int candidateCount = ((RoadNameOccurrence) candidate).occurrences;
                            // The strict comparison keeps the earliest road when counts tie.
                            // Example: occurrences 12, 30, 15, 12, 40 first lose the earlier 12,
                            // then the later one, leaving 30, 15, 40 in route order.
                            if (leastCount > candidateCount) {
                                least = candidate;
                                leastCount = candidateCount;
                            }
                        }
                    }
                    TypeIntrinsics.asMutableCollection(filteredPrimary).remove(least);
                }
                Iterator roadIterator = filteredPrimary.iterator();
                while (roadIterator.hasNext()) {
                    viaRoads.add((RoadNameOccurrence) roadIterator.next());
                }
            } else if (filteredPrimary.size() <= 2) {
                Iterator roadIterator = filteredPrimary.iterator();
                while (roadIterator.hasNext()) {
                    viaRoads.add((RoadNameOccurrence) roadIterator.next());
                }
            }
            ArrayList viaNames = new ArrayList<>();
            // Three primaries are named in route order, without any sorting.
            if (viaRoads.size() == 3) {
                Iterator roadIterator = viaRoads.iterator();
                while (roadIterator.hasNext()) {
                    viaNames.add(((RoadNameOccurrence) roadIterator.next()).name);
                }
            } else {
                // Otherwise the secondaries are ordered by CountComparator(0) and taken from the
                // front until three via roads exist or none are left. The combined list is then
                // ordered by CountComparator(1). Example: one primary plus four secondaries gives
                // three via roads.
                if (filteredSecondary.size() > 1) {
                    CollectionsKt.sortWith(filteredSecondary, new CountComparator(0));
                }
                while (viaRoads.size() < 3 && !filteredSecondary.isEmpty()) {
                    viaRoads.add(filteredSecondary.remove(0));
                }
                Iterator roadIterator = CollectionsKt.sortedWith(viaRoads, new CountComparator(1)).iterator();
                while (roadIterator.hasNext()) {
                    viaNames.add(((RoadNameOccurrence) roadIterator.next()).name);
                }
            }
            FrameLayout viaShimmer = (ShimmerFrameLayout) _$_findCachedViewById(R.id.routeSuggestionViaTvShimmer);
            Intrinsics.checkExpressionValueIsNotNull(viaShimmer, "routeSuggestionViaTvShimmer");
            // The placeholder shimmer is hidden once results arrive, whether or not any via road
            // was found.
            viaShimmer.setVisibility(View.GONE);
            if (!viaNames.isEmpty()) {
                TextView viaText = (NightmodeTextView) _$_findCachedViewById(R.id.routeSuggestionViaTv);
                viaText.setVisibility(View.VISIBLE);
                // A limit of -1 means no truncation, so the ellipsis is never used. Two names X
                // and Y are joined as "X, Y" inside the common_via string.
                viaText.setText(viaText.getContext()
                        .getString(R.string.common_via, CollectionsKt.joinToString(viaNames, ", ", "", "", -1, "...", null)));
                View filler = _$_findCachedViewById(R.id.routeSuggestionFiller);
                Intrinsics.checkExpressionValueIsNotNull(filler, "routeSuggestionFiller");
                filler.setVisibility(View.GONE);
            } else {
                ((NightmodeTextView) _$_findCachedViewById(R.id.routeSuggestionViaTv)).setVisibility(View.GONE);
                View filler = _$_findCachedViewById(R.id.routeSuggestionFiller);
                Intrinsics.checkExpressionValueIsNotNull(filler, "routeSuggestionFiller");
                filler.setVisibility(View.VISIBLE);
            }
            FrameLayout etaShimmer = (ShimmerFrameLayout) _$_findCachedViewById(R.id.routeSuggestionETATvShimmer);
            Intrinsics.checkExpressionValueIsNotNull(etaShimmer, "routeSuggestionETATvShimmer");
            etaShimmer.setVisibility(View.GONE);
            NightmodeTextView etaText = (NightmodeTextView) _$_findCachedViewById(R.id.routeSuggestionETATv);
            etaText.setVisibility(View.VISIBLE);
            Context context = etaText.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            etaText.setText(AppUtils.Helpers.formatDuration(route, context));
            Context context1 = etaText.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context1, "context");
            // The ETA text color follows the route's delay color.
            etaText.setOverrideTextColor(Integer.valueOf(RouteColors.getRouteDelayColor(route, context1)));
            // Tapping the popup hands this route to RouteSuggestionRouteClickListener.
            setOnClickListener(new RouteSuggestionRouteClickListener(this, route));
            ProgressCountdown timer = getStateHolder();
            // This is the same start as ProgressCountdown.onExpired. It is skipped while the
            // countdown already runs, so a repeated result does not restart it.
            if (!timer.finished) {
                timer.finished = true;
                View progressBar = (SimpleProgressBar) _$_findCachedViewById(R.id.progressbar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressbar");
                progressBar.setVisibility(View.VISIBLE);
                ((SimpleProgressBar) _$_findCachedViewById(R.id.progressbar)).setProgress(0.0F, timer.durationMs);
                timer.start();
            }
        } else {
            int retryCount = this.retryCount;
            // retryCount starts at 0, so the first two empty results post retries, at counts 0 and
            // 1. The third empty result cancels the calculation, stops the trip manager and closes
            // the popup.
            if (retryCount < 2) {
                this.retryCount = retryCount + 1;
                // Posted on the view's handler so that dismiss can remove it.
                handler.postDelayed(new RouteSuggestionRetryTask(this), 2000L);
            } else {
                this.tripManager.cancelRouteCalculation();
                this.tripManager.stop();
                slideDown();
            }
        }
        // Published after both branches, so listeners see LOADED even when the popup is retrying
        // or closing.
        EventBusSubscriber<PopupMovementState> stateSubject = getStateSubject();
        PopupMovementState state = new PopupMovementState(SheetState.LOADED, 0, 2);
        stateSubject.subject.onNext(state);
    }

    @Override
    public void onRoutesLoaded(RouteResult result, List<MarkerInfo> markers) {
    }

    @Override
    public void dismiss(boolean animated) {
        // When the popup is expanded, a running countdown is cancelled and its bar hidden before
        // the popup goes away.
        if (expanded) {
            getStateHolder().onRestart();
        }
        setVisibility(View.GONE);
        EventBusSubscriber stateSubject = getStateSubject();
        PopupMovementState state = new PopupMovementState(SheetState.DESTROYED, 0, 2);
        stateSubject.subject.onNext(state);
        // Releases every subscription made in refresh, then removes any retry still pending on the
        // handler.
        subscriptions.unsubscribeAll();
        handler.removeCallbacksAndMessages(null);
        // Only an early dismissal is logged. elapsed is truncated to whole seconds, so 7450 ms is
        // reported as 7.
        if (!getStateHolder().completed) {
            int seconds = (int) (getStateHolder().elapsed / 1000);
            AppUtils.Helpers.logEventWithParams("popup - route suggestion - dismissed",
                    new AnalyticsParam[]{new AnalyticsParam("dismissed_after", String.valueOf(seconds))});
        }
    }

    public RouteSuggestionView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops the given attributes: mask 2 passes null, while mask 0 passes attrs
        // through.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final void showRouteInfo(PointOfInterest route) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // fetchDestinationByIndex is asked for the home type, with a RouteSuggestionWorkAction
        // built from this repository and the route as its callback.
        DestinationRepository repo = new DestinationRepository(context);
        RouteSuggestionWorkAction func0 = new RouteSuggestionWorkAction(this, repo, route);
        repo.fetchDestinationByIndex(DestinationType.HOME.value, func0);
    }

    public View _$_findCachedViewById(int id) {
        // The cache is created on first use. A missing view is stored as null, so it is searched
        // for again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
