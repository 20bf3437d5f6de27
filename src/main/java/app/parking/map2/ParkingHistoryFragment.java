/*
 * Shows the user's stopped parking sessions as a list grouped under day headers, loaded in pages.
 * onViewCreated wires up the list and requests page 1 with HistoryLoadResultHandler;
 * HistoryScrollListener then asks for later pages through loadPage, and SessionsAppendCallback
 * handles those. Both callbacks feed each page to buildSections, which merges it with the sessions
 * kept in this fragment and hands the full rebuilt list to the shared adapter. The sessions list
 * and the allLoaded flag are therefore state carried across pages. Views are looked up through a
 * per-fragment cache that is cleared when the view is destroyed.
 */
package app.parking.map2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lu.rtl.newmedia.rtltrafic.R;

import app.result.parking.Parking4411Result;
import app.list.parking.DateListItem;
import app.list.parking.ParkingSessionListItem;
import app.list.item.separator.SeparatorItem;
import app.model.item.ListItem;
import app.language.LanguageResolver;
import app.ui.base2.BaseFragment;
import items.adapter.ItemListAdapter;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.model.common.Parking4411Session;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ParkingHistoryFragment extends BaseFragment {
  /**
   * Maps view ids to views found in the current layout. It must be emptied whenever the layout
   * goes away, or lookups would return views from a destroyed hierarchy.
   */
  public HashMap viewCache;

  @Override public void onDestroyView() {
    super.onDestroyView();
    HashMap hashMap = viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public String getTitle() {
    String string = getString(R.string.parking_history_common);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.parking_history_common)");
    return string;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    if (layoutInflater != null) {
      return layoutInflater.inflate(R.layout.fragment_parking_history, viewGroup, false);
    }
    Intrinsics.checkNotNullParameter(null, "inflater");
    throw null;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    if (view != null) {
      RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
      LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
      recyclerView.setLayoutManager(llm);
      // The adapter is created once per fragment instance, so it survives view recreation and is
      // simply attached again here.
      recyclerView.setAdapter(recyclerViewAdapter);
      recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
      recyclerView.addOnScrollListener(new HistoryScrollListener(recyclerView, llm, llm, this, view));
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      // Starting from an empty list means page 1 is not merged with sessions kept from an earlier
      // view of this fragment.
      this.sessions = new ArrayList<>();
      Parking4411Api.INSTANCE.getAllRecentSessions(context, 1, new HistoryLoadResultHandler(this, context));
      return;
    }
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
  }

  public final ItemListAdapter recyclerViewAdapter;
  public List<Parking4411Session> sessions;
  /**
   * Set once a page with other than 100 sessions arrives. It stops the scroll listener from asking
   * for more pages and drops the trailing separator row.
   */
  public boolean allLoaded;

  /**
   * Static accessors like this one let the callback classes reach the fragment's adapter, section
   * builder, page loader and flag.
   */
  public static final ItemListAdapter adapterOf(ParkingHistoryFragment parkingHistoryFragment) {
    return parkingHistoryFragment.recyclerViewAdapter;
  }

  public static final List buildSectionsFor(ParkingHistoryFragment parkingHistoryFragment, Context context, Parking4411Result parking4411Result) {
    return parkingHistoryFragment.buildSections(context, parking4411Result);
  }

  public static final void loadPageFor(ParkingHistoryFragment parkingHistoryFragment, Context context, int i) {
    parkingHistoryFragment.loadPage(context, i);
  }

  /**
   * Requests page i; the result goes to SessionsAppendCallback rather than to the first-page
   * handler.
   */
  public final void loadPage(Context context, int i) {
    Parking4411Api.INSTANCE.getAllRecentSessions(context, i, new SessionsAppendCallback(this, context));
  }

  /** Groups all stopped sessions loaded so far by start day, newest first. */
  public final List<ListItem> buildSections(Context context, Parking4411Result<? extends List<Parking4411Session>> parking4411Result) {
    // Exactly 100 items is taken to mean more may follow: a page of 100 leaves allLoaded false,
    // while a page of 37 or 0 sets it.
    int pageSize = parking4411Result.content.size();
    if (pageSize != 100) {
      allLoaded = true;
    }
    Iterable content = (Iterable) parking4411Result.content;
    Collection arrayList = new ArrayList();
    for (Object session : content) {
      if (((Parking4411Session) session).isStopped()) {
        arrayList.add(session);
      }
    }
    // The new stopped sessions come first, followed by every session kept from earlier pages.
    // Their order does not matter yet, because the sort below fixes it.
    List stoppedList = CollectionsKt.toMutableList(arrayList);
    stoppedList.addAll(this.sessions);
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMMM", LanguageResolver.INSTANCE.resolve(context).locale);
    Map aggregated = new LinkedHashMap();
    // Sorting newest-first before grouping into a LinkedHashMap keeps both the day headers and the
    // rows within each day in descending start order. For example, starts of Mon 18:00, Mon 09:00
    // and Sun 20:00 give Monday's header with two rows, then Sunday's header with one row.
    Iterable toAggregate = CollectionsKt.sortedWith(stoppedList, new SessionStartComparator());
    for (Object toGroup : toAggregate) {
      // The key has weekday, day and month but no year, so two sessions share a header whenever
      // those three match.
      String key = dateFormat.format(((Parking4411Session) toGroup).getTimeStart());
      Object group = aggregated.get(key);
      if (group == null) {
        group = new ArrayList();
        aggregated.put(key, group);
      }
      ((List) group).add(toGroup);
    }
    // The merged list is stored unsorted, so the next page is merged against everything loaded so
    // far.
    this.sessions = stoppedList;
    List<ListItem> sections = new ArrayList<>();
    for (Map.Entry entry : (Set<Map.Entry>) aggregated.entrySet()) {
      Object key = entry.getKey();
      Intrinsics.checkNotNullExpressionValue(key, "it.key");
      String date = (String) key;
      sections.add(new DateListItem(date));
      Iterator it = ((Iterable) entry.getValue()).iterator();
      while (it.hasNext()) {
        sections.add(new ParkingSessionListItem((Parking4411Session) it.next()));
      }
    }
    // The separator row is added as the last item only while more pages may exist.
    if (!this.allLoaded) {
      sections.add(new SeparatorItem());
    }
    return sections;
  }

  public ParkingHistoryFragment() {
    ItemListAdapter recyclerViewAdapter = new ItemListAdapter();
    recyclerViewAdapter.attachEnabled = false;
    this.recyclerViewAdapter = recyclerViewAdapter;
    this.sessions = new ArrayList<>();
  }

  public static final boolean isAllLoaded(ParkingHistoryFragment parkingHistoryFragment) {
    return parkingHistoryFragment.allLoaded;
  }

  @Override
  public void clearCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // On a miss, the id is searched in the current layout and the result is stored, even when it
    // is null. Without a root view, null is returned and nothing is cached.
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }
}
