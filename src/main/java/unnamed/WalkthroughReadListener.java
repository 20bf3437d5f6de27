/*
 * Counts how often the privacy or terms text is read during the walkthrough, reacting to boolean
 * click emissions. On each true value, kind 0 raises the fragment's page index by one and kind 1
 * raises its page count by one. Then, if the fragment has an analytics instance, the new total is
 * logged under the "content" key in a privacy-read or terms-read event. A false value changes
 * nothing.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.walkthrough.WalkthroughStartFragment;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class WalkthroughReadListener<T> implements Action1<Boolean> {
    /**
     * Must be the walkthrough start fragment. The counters live there, so this listener keeps no
     * state of its own.
     */
    public final Object host;
    public final int kind;

    public WalkthroughReadListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void call(Boolean bool) {
        switch (this.kind) {
            case 0:
                Boolean bool2 = bool;
                // A null emission fails this check rather than being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool2, "clicked");
                if (bool2.booleanValue()) {
                    WalkthroughStartFragment walkthroughStartFragment = (WalkthroughStartFragment) this.host;
                    // The counter is raised before logging, so if it starts at 0 the first read
                    // logs 1.
                    WalkthroughStartFragment.accessSetPageIndex(walkthroughStartFragment, WalkthroughStartFragment.accessPageIndex(walkthroughStartFragment) + 1);
                    FirebaseAnalytics analytics = WalkthroughStartFragment.accessAnalytics((WalkthroughStartFragment) this.host);
                    // Analytics may be missing. The counter still rises; only the event is
                    // skipped.
                    if (analytics != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("content", WalkthroughStartFragment.accessPageIndex((WalkthroughStartFragment) this.host));
                        analytics.logEvent("WALKTHROUGH_PRIVACY_READ_COUNT", bundle2);
                    }
                }
                return;
            case 1:
                Boolean bool3 = bool;
                Intrinsics.checkNotNullExpressionValue(bool3, "clicked");
                if (bool3.booleanValue()) {
                    WalkthroughStartFragment walkthroughStartFragment2 = (WalkthroughStartFragment) this.host;
                    // Same increment-then-log order, but on the page count, reported as the
                    // terms-read event.
                    WalkthroughStartFragment.accessSetPageCount(walkthroughStartFragment2, WalkthroughStartFragment.accessPageCount(walkthroughStartFragment2) + 1);
                    FirebaseAnalytics analytics2 = WalkthroughStartFragment.accessAnalytics((WalkthroughStartFragment) this.host);
                    if (analytics2 != null) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("content", WalkthroughStartFragment.accessPageCount((WalkthroughStartFragment) this.host));
                        analytics2.logEvent("WALKTHROUGH_TERMS_READ_COUNT", bundle3);
                    }
                }
                return;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
