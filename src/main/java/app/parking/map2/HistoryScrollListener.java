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
}
