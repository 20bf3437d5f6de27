/*
 * Destination search screen for route planning. It is driven by onText: an empty query shows the
 * start list (next calendar event, home and work shortcuts, and search history with a clear
 * action), or the home/work setup when mDestinationGroup is set. A non-empty query asks
 * DestinationGeocoder for matches, and onItemsLoaded puts them into the shared adapter.
 * onListItemClicked turns a tapped calendar event into search text, or opens a tapped destination
 * in a RouteSelectFragment. Several paths clear focus and hide the keyboard through the shared
 * KeyboardFocusHelper.focusedView reference. repository, with an initialized destinationDao that
 * is a DestinationDaoImpl, must exist before lists or shortcuts are built.
 */
package app.route.search;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.core.AppUtilsKt;
import app.calendar.event.CalendarEventItem;
import app.callbacks.click.ListItemClickListener;
import app.callbacks.text.TextCallback;
import app.config.contract.AppUtils;
import app.countries.DestinationType;
import app.data.database.DestinationRepository;
import app.destination.db.DestinationDao;
import app.destination.db.DestinationDaoImpl;
import app.dialog.alert.StyledAlertDialog;
import app.util.ListUtils;
import app.list.destinations.DestinationListItem;
import app.list.item.action.CallbackItem;
import app.misc.KeyboardFocusHelper;
import app.misc.PrefKeys;
import app.model.item.ListItem;
import app.permission.PermissionHelper;
import app.popup.calendar.AppCalendarEvent;
import app.util.LocalizedText;
import app.ui.SearchDefaultDestinationItem;
import app.ui.navigation.NavigationBaseFragment;
import app.util.format.QuotingFunction;
import app.voice.FinishListener;
import app.voice.PartialTextUpdater;
import app.voice.RecognitionSession;
import app.voice.SpeechListener;
import app.voice.StartListening;
import geocode.DestinationGeocoder;
import items.adapter.ItemListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.SearchLayout;
import nl.talririx.views.ShadowBarLayout;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class RouteSearchFragment extends NavigationBaseFragment implements TextCallback, ListItemClickListener {

    /**
     * Used to build recents and shortcuts and to store chosen destinations. Its destinationDao is
     * cast to DestinationDaoImpl wherever it is used.
     */
    public DestinationRepository repository;

    public boolean initialized = false;

    public RecyclerView recyclerView;

    /**
     * One adapter holds every list state. Each state replaces its contents through updateItems.
     */
    public ItemListAdapter adapter = new ItemListAdapter();

    public View suggestionsView;

    /**
     * Overlay shown when the list is empty. progressBar is shown while a search runs, and
     * messageView when the search found nothing.
     */
    public View emptyState;
    public ProgressBar progressBar;
    public TextView messageView;

    /**
     * Lets a new non-empty query keep the previous results on screen until the new ones arrive.
     */
    public boolean hasResults = false; // whether search results are shown

    /**
     * Guards onListItemClicked against being entered again while a click is being handled.
     */
    public boolean clickInProgress = false;

    public RouteActivity routeActivity;
    /**
     * When set, the screen is choosing a home or work address. An empty query shows the setup
     * shortcuts, and a chosen destination is stamped with this group's value.
     */
    public DestinationType mDestinationGroup;
    public SearchLayout searchLayout;
    public ImageView routeIcon;
    public TextView titleView;
    public TextView actionView;
    public String mSearchQuery;
    public ShadowBarLayout shadowBar;
    public boolean mOpenedFromActivity;

    // Hides the keyboard and starts speech recognition
    public void startVoiceSearch(View view) {
        // Clears focus and hides the keyboard through the shared weak reference, then nulls it,
        // before listening starts.
        WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
        if (focusedView != null) {
            View currentView = focusedView.get();
            if (currentView != null) {
                currentView.clearFocus();
                Context context = currentView.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
                        : systemService);
                if (manager != null) {
                    LocalizedText.hideSoftInput(currentView, "this", manager, 0);
                }
                KeyboardFocusHelper.focusedView = null;
            }
        }

        // Each call builds a new RecognitionSession, so the session checked here is not the one
        // started below. Both are null only when there is no activity.
        if (createSpeechRecognizer() != null) {
            RecognitionSession speechRecognizer = createSpeechRecognizer();
            FinishListener finishListener = new FinishListener(speechRecognizer);
            PartialTextUpdater partialTextUpdater = new PartialTextUpdater(speechRecognizer);

            // The finish handler and the partial-text handler are bound to the same session as the
            // listener itself.
            speechRecognizer.speechRecognizer.setRecognitionListener(new SpeechListener(finishListener, partialTextUpdater));

            // Start voice recognition after getting the record audio permission
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            // Listening is not started here directly. StartListening is given as the callback of
            // the RECORD_AUDIO permission request.
            permissionHelper.requestPermissions(speechRecognizer.activity, new String[]{Manifest.permission.RECORD_AUDIO}, new StartListening(speechRecognizer));
        }
    }

    /**
     * Builds the start list in this order: the next calendar event (when there is one), the HOME
     * shortcut, the WORK shortcut, then, when history is non-empty, a header with a clear action
     * followed by the history destinations. A shortcut is null when mDestinationGroup is set;
     * onText calls this method only when it is not set.
     */
    public final List<ListItem> loadRecentDestinations() {
        List<ListItem> items = new ArrayList<ListItem>();

        // Called from the history header. The dialog is posted to the main looper, so the dialog
        // is shown from the main thread.
        Runnable onClear = () -> new Handler(Looper.getMainLooper()).post(() -> {
                AlertDialog.Builder dialogBuilder = new StyledAlertDialog(RouteSearchFragment.this.routeActivity, R.style.Theme_Default_Dialog_Alert);
                dialogBuilder.setTitle(RouteSearchFragment.this.getString(R.string.action_delete));
                dialogBuilder.setMessage(RouteSearchFragment.this.getString(R.string.route_delete_recents));
                // On "yes", deletes the whole destination history in one transaction, then
                // rebuilds the entire list.
                DialogInterface.OnClickListener positiveListener = (dialogInterface, which) -> {
                        DestinationDao dao = RouteSearchFragment.this.repository.destinationDao;

                        if (dao == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("destinationDao");
                            throw null;
                        }

                        // Clear the destination history in one transaction
                        DestinationDaoImpl daoImpl = (DestinationDaoImpl) dao;
                        // The shared statement must be released on both paths. On failure, ending
                        // the transaction without marking it successful rolls the delete back
                        // before the error is rethrown.
                        SupportSQLiteStatement statement = daoImpl.clearQuery.acquire();
                        daoImpl.database.beginTransaction();
                        FrameworkSQLiteStatement frameworkStatement = (FrameworkSQLiteStatement) statement;
                        try {
                            frameworkStatement.executeUpdateDelete();
                            daoImpl.database.setTransactionSuccessful();
                        } catch (Throwable e) {
                            daoImpl.database.endTransaction();
                            daoImpl.clearQuery.release(statement);
                            throw e;
                        }
                        daoImpl.database.endTransaction();
                        SharedSQLiteStatement sharedStatement = daoImpl.clearQuery;
                        sharedStatement.release(frameworkStatement);

                        // Reload data
                        RouteSearchFragment.this.adapter.updateItems(RouteSearchFragment.this.loadRecentDestinations());
                };
                dialogBuilder.setPositiveButton(RouteSearchFragment.this.getString(R.string.action_yes), positiveListener);
                DialogInterface.OnClickListener negativeListener = (dialogInterface, which) -> dialogInterface.cancel();
                dialogBuilder.setNegativeButton(RouteSearchFragment.this.getString(R.string.action_no), negativeListener);
                dialogBuilder.setCancelable(true);
                dialogBuilder.show();
            });

        // A null context or a null set of linked calendars throws a NullPointerException through
        // checkNotNullParameter.
        Set<String> activeCalendars = PrefKeys.linkedCalendars.getStringSet(getContext());
        Context context = getContext();
        Cursor cursor = null;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (activeCalendars == null) {
            Intrinsics.checkNotNullParameter(null, "calendarIds");
            throw null;
        }

        // Next event with a location in the selected calendars within the next 12 hours
        AppCalendarEvent appCalendarEvent = null;
        // Without READ_CALENDAR permission there is no query and no calendar item.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Produces "(id1,id2,...)" with each id passed through QuotingFunction. A limit of
                // -1 means nothing is cut off, so "..." is never added.
                String calendarIds = CollectionsKt.joinToString(activeCalendars, ",", "(", ")", -1, "...", QuotingFunction.INSTANCE);
                ContentResolver contentResolver = context.getContentResolver();
                // The Instances URI carries the time window as two millisecond path segments: now,
                // and now plus 12 hours.
                Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
                ContentUris.appendId(uriBuilder, System.currentTimeMillis());
                ContentUris.appendId(uriBuilder, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12L));
                // The window can include events that started earlier and overlap it; "begin >=
                // now" drops those. Only events with a non-empty location are kept, sorted by
                // start time.
                cursor = contentResolver.query(uriBuilder.build(),
                        new String[]{"event_id", "title", "eventLocation", "begin", "allDay"},
                        "calendar_id IN " + calendarIds
                        + " AND eventLocation IS NOT NULL AND eventLocation != \"\" AND begin >= ?",
                        new String[]{String.valueOf(System.currentTimeMillis())},
                        "begin ASC");
                if (cursor != null && cursor.getCount() > 0) {
                    // Because rows are sorted by start time, the first row is the earliest
                    // upcoming event.
                    cursor.moveToFirst();
                    int eventId = cursor.getInt(0);
                    String title = cursor.getString(1);
                    Intrinsics.checkNotNullExpressionValue(title, "it.getString(1)");
                    String location = cursor.getString(2);
                    Intrinsics.checkNotNullExpressionValue(location, "it.getString(2)");
                    // Line breaks in the location become spaces, so it fits on one line in the
                    // list row and in the search field.
                    String singleLineLocation = StringsKt.replace(location, "\n", " ", false);
                    long begin = cursor.getLong(3);
                    boolean allDay = cursor.getInt(4) == 1;
                    appCalendarEvent = new AppCalendarEvent(eventId, title, singleLineLocation, begin, allDay);
                }
            } catch (Exception e) {
                String message = "Exception while getting next event: " + e;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (appCalendarEvent != null) {
            items.add(new CalendarEventItem(appCalendarEvent));
        }

        items.add(createShortcutItem(DestinationType.HOME));
        items.add(createShortcutItem(DestinationType.WORK));

        // All destinations from the search history
        DestinationDao dao = this.repository.destinationDao;

        if (dao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("destinationDao");
            throw null;
        }

        List<Destination> historyDestinations = ((DestinationDaoImpl) dao).getHistory();

        // The header with the clear action is added only when there is history to clear.
        if (historyDestinations.size() > 0) {
            // Historical destination list
            items.add(new CallbackItem(onClear, R.string.screen_route_title_recent_searches, true));
            items.addAll(AppUtilsKt.toDestinationItems(historyDestinations));
        }

        return items;
    }

    /**
     * Returns null when the fragment has no activity. The callback writes recognized text into the
     * search field and switches its icon to CLEAR. When recognition fails, it shows a toast, but
     * only while an activity exists.
     */
    public final RecognitionSession createSpeechRecognizer() {
        if (getActivity() != null) {
            return new RecognitionSession(getActivity(), (success, acceptedText) -> {
                if (success) {
                    SearchLayout searchLayout = RouteSearchFragment.this.searchLayout;
                    if (searchLayout != null) {
                        searchLayout.setIconState(SearchLayout.IconState.CLEAR);
                        RouteSearchFragment.this.searchLayout.getEditText().setText(acceptedText);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.no_speech_recognized), Toast.LENGTH_LONG).show();
                }

                return Unit.INSTANCE;
            });
        }

        return null;
    }

    /**
     * Shows the spinner only while attached and while the list is empty. Results already on screen
     * are not covered. INVISIBLE keeps the message's layout space.
     */
    public void showLoading() {
        if (isAdded() && adapter.getItemCount() == 0) {
            emptyState.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empties the list and shows the suggestions view. The field takes focus only in portrait.
     * Only the WORK group changes the icon and texts; for any other group the views keep what they
     * already show.
     */
    public final void showHomeWorkShortcuts() {
        adapter.updateItems(new ArrayList<ListItem>());
        emptyState.setVisibility(View.GONE);
        suggestionsView.setVisibility(View.VISIBLE);

        if (AppUtils.Helpers.isPortrait(getContext())) {
            searchLayout.getEditText().requestFocus();
        }

        if (mDestinationGroup == DestinationType.WORK) {
            routeIcon.setImageDrawable(getResources().getDrawable(R.drawable.routes_icon_werk));
            titleView.setText(getString(R.string.common_to_work));
            actionView.setText(getString(R.string.route_add_work));
        }
    }

    @Override
    public void onListItemClicked(ListItem item) {
        // The clickInProgress flag is reset at the end of this method, not when a
        // fetchDestinationById callback later runs.
        if (!isAdded()) {
            return;
        }

        //prevent double taps.
        if (clickInProgress)
            return;

        clickInProgress = true;

        // When selected from my events list
        if (item instanceof CalendarEventItem) {
            // A calendar event only puts its location into the search field and hides the
            // keyboard. It does not open a route.
            String locationName = ((CalendarEventItem) item).appCalendarEvent.locationName;

            if (this.searchLayout != null && this.searchLayout.getEditText() != null) {
                // Update text
                this.searchLayout.getEditText().setText(locationName);

                // Remove focus from textbox and hide keyboard
                WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
                if (focusedView != null) {
                    View currentView = focusedView.get();
                    if (currentView != null) {
                        currentView.clearFocus();
                        Context context = currentView.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            LocalizedText.hideSoftInput(currentView, "this", manager, 0);
                        }
                        KeyboardFocusHelper.focusedView = null;
                    }
                }
            }
        }

        // When selected from destinations list
        if (item instanceof DestinationListItem) {
            if (this.searchLayout != null && (this.searchLayout.getEditText() != null)) {
                // Remove focus from textbox and hide keyboard
                WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
                if (focusedView != null) {
                    View currentView = focusedView.get();
                    if (currentView != null) {
                        currentView.clearFocus();
                        Context context = currentView.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            LocalizedText.hideSoftInput(currentView, "this", manager, 0);
                        }
                        KeyboardFocusHelper.focusedView = null;
                    }
                }
            }

            DestinationListItem destinationListItem = (DestinationListItem) item;

            Destination destination = destinationListItem.destination;
            // A destination with no location shows an error toast. The flag is reset here because
            // this path returns early.
            if (destination.toLocation() == null) {
                Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                clickInProgress = false;
                return;
            }

            // Home and work destinations open directly and are not saved again. Only type 0 gets a
            // back button.
            if (destination.isHomeOrWork()) {
                RouteSelectFragment routeSelectFragment = new RouteSelectFragment();
                RouteSelectFragment.presetDestination(routeSelectFragment, destination);

                if (destination.getType() == 0) {
                    routeSelectFragment.setShowBackButton(true);
                }

                showFragment(routeSelectFragment);

            } else {
                Destination finalDestination = destinationListItem.destination;
                // Other destinations are looked up by database id. If no stored copy is found, the
                // tapped one is used. In group mode its type is set and the widget is updated;
                // then it is saved and opened.
                this.repository.fetchDestinationById(finalDestination.getDbId(), history -> {
                    Destination resolvedDestination = history != null ? history : finalDestination;

                    // Set type for this destination.
                    if (this.mDestinationGroup != null) {
                        resolvedDestination.setType((this.mDestinationGroup).value);
                        AppUtils.Helpers.updateRoutePlannerWidget(getContext(), resolvedDestination);
                    }

                    // store the destination
                    this.repository.saveDestination(resolvedDestination);

                    // open destination
                    this.openDestination(resolvedDestination);
                    // The callback returns null as its Kotlin Unit result.
                    return null;
                });
            }
        }

        //make field clickable again.
        clickInProgress = false;
    }

    @Override
    public void onPause() {
        // Hide the keyboard when the screen is left
        if (this.getActivity() != null) {
            // Keyboard hiding is done only while attached to an activity, and before
            // super.onPause().
            WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
            if (focusedView != null) {
                View currentView = focusedView.get();
                if (currentView != null) {
                    currentView.clearFocus();
                    Context context = currentView.getContext();
                    Object systemService;
                    if (context != null) {
                        systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    } else {
                        systemService = null;
                    }
                    InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                            ? null : systemService);
                    if (manager != null) {
                        LocalizedText.hideSoftInput(currentView, "this", manager, 0);
                    }
                    KeyboardFocusHelper.focusedView = null;
                }
            }
        }

        super.onPause();
    }

    /**
     * Example: "" shows the start list. "ab" clears the list unless results are shown, and still
     * asks the geocoder. "abc" also posts the spinner. The text must not be null.
     */
    @Override
    public void onText(String text) {
        if (text.length() == 0) {
            emptyState.setVisibility(View.GONE);
            this.suggestionsView.setVisibility(View.GONE);

            if (this.mDestinationGroup != null) {
                showHomeWorkShortcuts();
            } else {
                adapter.updateItems(loadRecentDestinations());
            }

            hasResults = false;

        } else {
            if (this.suggestionsView != null) {
                this.suggestionsView.setVisibility(View.GONE);
            }

            if (!hasResults) {
                adapter.updateItems(new ArrayList<ListItem>());
            }

            if (text.length() > 2) {
                // The spinner is posted, so it runs after the current work. By then showLoading
                // checks again that the fragment is attached and the list is empty.
                new Handler(Looper.getMainLooper()).post(this::showLoading);
            }

            if (getContext() != null) {
                // Results arrive in onItemsLoaded. Without a context, no request is made.
                DestinationGeocoder.INSTANCE.requestDestinations(getContext(), text, this::onItemsLoaded);
            }
        }
    }

    /**
     * A null or empty list shows the "no results" message and hides the spinner. A non-empty list
     * hides both overlays and shows the destinations. When the fragment is detached, only
     * notifyDataSetChanged runs.
     */
    public Unit onItemsLoaded(final List items) {
        if (isAdded()) {
            boolean hasItems = items != null && items.size() > 0;

            if (hasItems) {
                if (this.emptyState != null) {
                    this.emptyState.setVisibility(View.GONE);
                }

                if (this.suggestionsView != null) {
                    this.suggestionsView.setVisibility(View.GONE);
                }

                adapter.updateItems(AppUtilsKt.toDestinationItems(items));

                hasResults = true;

            } else {
                adapter.updateItems(new ArrayList<ListItem>());
                this.emptyState.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.INVISIBLE);
                this.messageView.setVisibility(View.VISIBLE);

                hasResults = false;
            }
        }

        // Runs whether or not the fragment is attached.
        adapter.notifyDataSetChanged();

        // Returns null as the Kotlin Unit result of the geocoder callback.
        return null;
    }

    /**
     * Opens the route selection for the destination with a back button, then clears focus and
     * hides the keyboard.
     */
    public final void openDestination(Destination destination) {
        RouteSelectFragment routeSelectFragment = new RouteSelectFragment();
        RouteSelectFragment.presetDestination(routeSelectFragment, destination);
        routeSelectFragment.setShowBackButton(true);
        showFragment(routeSelectFragment);

        WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
        if (focusedView != null) {
            View currentView = focusedView.get();
            if (currentView != null) {
                currentView.clearFocus();
                Context context = currentView.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    systemService = null;
                }
                InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
                        : systemService);
                if (manager != null) {
                    LocalizedText.hideSoftInput(currentView, "this", manager, 0);
                }
                KeyboardFocusHelper.focusedView = null;
            }
        }
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.shadowBar != null) {
            // Shadow mode 1 is set while the list is at the top, and 0 otherwise.
            if (ListUtils.isListScrolledToTop(recyclerView)) {
                this.shadowBar.setShadowMode(1);
            } else {
                this.shadowBar.setShadowMode(0);
            }
        }

        // Returns false, so the touch event is not consumed.
        return false;
    }

    /**
     * Looks up the latest destination stored for the group. If it is a home or work destination,
     * the row shows its name and tapping opens its route. Otherwise, in group mode this returns
     * null. Outside group mode it returns an "add address" row.
     */
    public final SearchDefaultDestinationItem createShortcutItem(final DestinationType self) {
        DestinationRepository repository = this.repository;
        int groupId = self.value;
        DestinationDao dao = repository.destinationDao;
        if (dao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("destinationDao");
            throw null;
        }
        Destination destination = ((DestinationDaoImpl) dao).getLatestByGroup(groupId);
        int icon = self == DestinationType.HOME ? R.drawable.routes_icon_thuis : R.drawable.routes_icon_werk;
        SearchDefaultDestinationItem item;
        if (destination != null && destination.isHomeOrWork()) {
            item = new SearchDefaultDestinationItem(getString(self == DestinationType.HOME ? R.string.common_home : R.string.common_work), destination.getName(), icon, view -> openDestination(destination));

        } else {
            if (mDestinationGroup != null) {
                return null;
            }

            String title = getString(self == DestinationType.HOME ? R.string.route_add_home_address : R.string.route_add_work_address);
            if (destination != null) {
                destination.getName();
            }
            // Tapping opens a new search screen set to this group, in place of fragmentContainer.
            // Nothing happens when there is no activity.
            item = new SearchDefaultDestinationItem(title, "", icon, view -> {
                if (getActivity() == null) {
                    return;
                }

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);

                RouteSearchFragment2.RouteSearchBuilder builder = RouteSearchFragment2.newBuilder();
                // The group is passed as the "mDestinationGroup" argument, and the new screen is
                // marked as not opened from the activity.
                builder.args().putSerializable("mDestinationGroup", self);
                builder.setOpenedFromActivity(false);
                RouteSearchFragment routeSearchFragment = builder.build();
                FragmentTransaction record = transaction;
                record.replace(R.id.fragmentContainer, routeSearchFragment, null);
                // Added to the back stack, so Back returns to this search screen.
                record.addToBackStack((String) null);
                record.commit();
            });
        }

        return item;
    }

    @Override
    public String getTitle() {
        // The title is always empty.
        return "";
    }

    /**
     * Activity results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
