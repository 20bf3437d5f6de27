/*
 * Shows on the UI thread the items a background list build had made before it threw an error other
 * than a null pointer, then jumps to the first row for loads started with the travel-time flag.
 */
package nl.talririx.ui.reports.zalvelor;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

public final class ReportListErrorFallback extends Lambda implements Function1 {
    public final ReportListLoader loader;
    public final ArrayList items;

    public ReportListErrorFallback(ReportListLoader reportListLoader, AnkoAsyncContext actionReceiver, ArrayList arrayList) {
        super(1);
        this.loader = reportListLoader;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException for a null fragment, so
        // the throw after it is never reached.
        if (((ReportListFragment) obj) == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        this.loader.fragment.adapter.updateItems(this.items);
        if (this.loader.travelTimeMode) {
            RecyclerView recyclerView = this.loader.fragment.recyclerView;
            if (recyclerView != null) {
                // An immediate jump, unlike the smooth scroll used by the fragment's scrollToTop.
                recyclerView.scrollToPosition(0);
            }
        }
        return Unit.INSTANCE;
    }
}
