/*
 * Shows a users-ahead count and a road line inside view_users_ahead and keeps them current while
 * attached. Attaching subscribes bus listeners built with this view, sets the shared
 * UsersAheadTracker running flag and fills the road line from RouteState. Detaching reverses both.
 * The static access helpers let those listener classes set fields and call the refresh methods.
 * Root visibility depends on the road text outside compact mode, so updateVisibility has to run
 * again after updateRoadAndHmp changes that text.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.coverage.UsersAheadTracker;
import app.misc.AppVariant;
import app.config.contract.AppUtils;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import app.state.RouteState;
import app.event.bus.TrafficEventBuses;
import app.core.ui.Bus4411Listener;
import app.core.ui.RoadInfoListener;
import app.core.ui.UsersAheadListener;

import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class UsersAheadView extends RelativeLayout {
  /**
   * Created on first lookup; a null result is stored too, and because null counts as a miss the
   * search runs again next time.
   */
  public HashMap findViewCache;
  public final SubscriptionManager subscriptions = new SubscriptionManager();
  public boolean hiddenByUser;
  public boolean compactMode;
  public int usersAheadCount;

  public View findCachedViewById(int id) {
    if(this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View)this.findViewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this.findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  public static final void accessSetUsersAheadCount(UsersAheadView view, int count) {
    view.usersAheadCount = count;
  }

  public static final void accessUpdateVisibility(UsersAheadView view) {
    view.updateVisibility();
  }

  public static final void accessSetHiddenByUser(UsersAheadView view, boolean hidden) {
    view.hiddenByUser = hidden;
  }

  public static final void accessUpdateRoadAndHmp(UsersAheadView view, String road, Float driven) {
    view.updateRoadAndHmp(road, driven);
  }

  public static final void accessUpdateUsersAheadText(UsersAheadView view) {
    view.updateUsersAheadText();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Every subscription goes into one manager so onDetachedFromWindow can cancel them all with a
    // single call.
    this.subscriptions.subscriptions.add(((EventBusSubscriber)TrafficEventBuses.busUsersAhead$delegate.getValue()).subscribe(new UsersAheadListener(this)));
    // The parking bus listener is added only when this app variant enables it.
    if(AppVariant.isParkingBusEnabled()) {
      this.subscriptions.subscriptions.add(Parking4411BusKt.getBus4411Update().subscribe(new Bus4411Listener(this)));
    }

    this.subscriptions.subscriptions.add(TrafficEventBuses.getBusRoadInfo().subscribe(new RoadInfoListener(this)));
    UsersAheadTracker.instance.running = true;
    // Fills the road line from the current route state rather than waiting for the first road info
    // event.
    this.updateRoadAndHmp(RouteState.routeName, RouteState.routeSpeed);
  }

  @Override
  public void onDetachedFromWindow() {
    // Clears the flag set on attach, then cancels the listeners so no update reaches a detached
    // view.
    UsersAheadTracker.instance.running = false;
    this.subscriptions.unsubscribeAll();
    super.onDetachedFromWindow();
  }

  public UsersAheadView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_users_ahead, this);
    TypedArray array = context.obtainStyledAttributes(attrs, Styleables.USERS_AHEAD_VIEW);
    this.compactMode = array.getBoolean(0, false);
    array.recycle();
    // The count is still 0 here, so this clears the users-ahead text before the first visibility
    // check.
    this.updateUsersAheadText();
    this.updateVisibility();
  }

  public final void updateVisibility() {
    View root = this.findViewById(R.id.root);
    // GONE unless the device is in portrait and the user has not hidden the view. Compact mode
    // then shows the view. Otherwise the road line must hold text, e.g. portrait, not compact and
    // an empty road line gives GONE.
    int visibility = View.GONE;
    boolean portrait = AppUtils.Helpers.isPortrait(this.getContext());
    if(portrait && !this.hiddenByUser) {
      if(this.compactMode) {
        visibility = View.VISIBLE;
      } else if(!this.compactMode) {
        NightmodeTextView roadAndHmp = (NightmodeTextView)this.findCachedViewById(R.id.roadAndHmp);
        CharSequence text = roadAndHmp.getText();
        if(text != null && text.length() != 0) {
          visibility = View.VISIBLE;
        }
      }
    }

    root.setVisibility(visibility);
  }

  public final void updateUsersAheadText() {
    NightmodeTextView usersAhead = (NightmodeTextView)this.findCachedViewById(R.id.usersAhead);
    String text;
    // Zero or below shows nothing and 1 uses the singular string. A count of 5 passes "5" into the
    // plural format.
    if(this.usersAheadCount <= 0) {
      text = "";
    } else if(this.usersAheadCount == 1) {
      text = this.getContext().getString(R.string.one_user_ahead);
    } else {
      text = this.getContext().getString(R.string.users_ahead, new Object[]{String.valueOf(this.usersAheadCount)});
    }

    usersAhead.setText(text);
  }

  public final void updateRoadAndHmp(String road, Float driven) {
    boolean roadEmpty = false;
    NightmodeTextView roadAndHmp = (NightmodeTextView)this.findCachedViewById(R.id.roadAndHmp);
    String text;
    if(road == null || road.length() == 0) {
      roadEmpty = true;
    }

    // Picks the text from the inputs present. With both, it uses the road_users_ahead format. A
    // road alone shows as is. Driven alone prints with one decimal, e.g. 12.34 gives "12.3". With
    // neither, the line is empty.
    if(!roadEmpty && driven != null) {
      // Locale.US keeps a dot as the decimal separator on every device locale.
      Locale locale = Locale.US;
      String format = this.getContext().getString(R.string.road_users_ahead);
      Object[] args = new Object[]{road, driven};
      text = String.format(locale, format, Arrays.copyOf(args, args.length));
    } else if(!roadEmpty) {
      text = road;
    } else if(driven != null) {
      Locale locale = Locale.US;
      Object[] args = new Object[]{driven};
      text = String.format(locale, "%.1f", Arrays.copyOf(args, args.length));
    } else {
      text = "";
    }

    roadAndHmp.setText(text);
    ShadowBarLayout shadowBar = (ShadowBarLayout)this.findCachedViewById(R.id.shadowBar);
    NightmodeTextView shownRoadAndHmp = (NightmodeTextView)this.findCachedViewById(R.id.roadAndHmp);
    CharSequence shownText = shownRoadAndHmp.getText();
    int shadowVisibility;
    // The shadow bar follows the road line and becomes INVISIBLE rather than GONE, so it keeps its
    // layout space when the text is empty.
    if(shownText != null && shownText.length() != 0) {
      shadowVisibility = View.VISIBLE;
    } else {
      shadowVisibility = View.INVISIBLE;
    }

    shadowBar.setVisibility(shadowVisibility);
  }
}
