package app.parking.map2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.scroll.EndlessScrollListener;

/**
 * Endless-scroll listener for the parking history list.
 */
public final class HistoryScrollListener extends EndlessScrollListener {
  public HistoryScrollListener(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, LinearLayoutManager linearLayoutManager2, ParkingHistoryFragment parkingHistoryFragment, View view) {
    // Only the second layout manager is passed to the base class. The view argument is not stored.
    super(linearLayoutManager2);
    this.recyclerView = recyclerView;
    this.historyFragment = parkingHistoryFragment;
  }

  public final RecyclerView recyclerView;
  public final ParkingHistoryFragment historyFragment;

  /**
   * The fragment loads page 1 itself, so the listener's first page (1) asks for page 2; nothing is
   * asked for once a short page has arrived.
   */
  @Override
  public void onLoadMore(int page) {
    if (!ParkingHistoryFragment.isAllLoaded(this.historyFragment)) {
      ParkingHistoryFragment.loadPageFor(this.historyFragment, this.recyclerView.getContext(), page + 1);
    }
  }
}
