/*
 * Final UI step after the reports are reloaded: it tells the pager adapter that its pages changed
 * and ends the pull-to-refresh spinner, but only while the fragment is still added.
 */
package app.map.overview;

import androidx.viewpager.widget.PagerAdapter;
import in.srain.cube.views.ptr.PtrFrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshAfterLoad extends Lambda implements Function1 {
    public final ReloadReportsFunction reloadFunction;

    @Override
    public final Object invoke(Object obj) {
        // The argument is only null-checked; the fragment used below comes through the reload
        // function, not from the argument.
        if (((ReportsFragment) obj) != null) {
            if (this.reloadFunction.fragment.isAdded()) {
                PagerAdapter pagerAdapter = this.reloadFunction.fragment.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
                PtrFrameLayout viewPager = this.reloadFunction.fragment.getPullToRefresh();
                if (viewPager != null) {
                    viewPager.refreshComplete();
                }
            }
            return Unit.INSTANCE;
        }
        // A null argument fails with an exception naming it.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public RefreshAfterLoad(ReloadReportsFunction reloadReportsFunction) {
        super(1);
        this.reloadFunction = reloadReportsFunction;
    }
}
