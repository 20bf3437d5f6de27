/*
 * Applies a fully built report list on the UI thread by replacing the adapter's items. When the
 * load was started with the travel-time flag, it then jumps to the first row.
 */
package nl.talririx.ui.reports.zalvelor;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

public final class ReportListUpdater extends Lambda implements Function1 {
    public final ReportListLoader loader;
    public final ArrayList items;

    public ReportListUpdater(ReportListLoader reportListLoader, AnkoAsyncContext actionReceiver, ArrayList arrayList) {
        super(1);
        this.loader = reportListLoader;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null fragment makes Intrinsics.checkNotNullParameter throw, so the throw null is never
        // reached.
        if (((ReportListFragment) obj) == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        this.loader.fragment.adapter.updateItems(this.items);
        if (this.loader.travelTimeMode) {
            // recyclerView is assigned only in onViewCreated, so it stays null for a fragment
            // whose view was never set up.
            RecyclerView recyclerView = this.loader.fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
        return Unit.INSTANCE;
    }
}
