/*
 * Collapses a publisher banner to zero height until an ad loads, then lets the banner wrap its
 * content. The constructor registers this object as both the ad listener and the app-event
 * listener, so load results and events all end up in setExpanded. The hidden flag is shared state:
 * once an app event sets it, later loads still make the view visible but leave its height at zero.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * An override for {@link AdListener} that expands/shrinks the banner depending on whether or not
 * an advertisement has been loaded.
 */
public class AdSizeListener extends AdListener implements AppEventListener {

    /**
     * Once true, it is never cleared here, and setExpanded(true) then collapses like
     * setExpanded(false).
     */
    public boolean hidden = false;

    public PublisherAdView adView;

    public int width;

    public AdSizeListener(PublisherAdView adView, int width) {
        super();
        this.width = width;
        this.adView = adView;

        adView.setAdListener(this);
        adView.setAppEventListener(this);

        // Starts collapsed; layout params must already be set on the view, since this line writes
        // to them directly.
        adView.getLayoutParams().height = 0;
        adView.requestLayout();
    }

    public final void setExpanded(boolean state) {
        if (state && !hidden) {
            adView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Uses the width measured in the previous layout pass. Example: width 360 and measured
            // width 320 give dx 40 and a left margin of 13 by integer division.
            int dx = width - adView.getMeasuredWidth();
            if (dx > 0) {
                if (adView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    ((RecyclerView.LayoutParams) adView.getLayoutParams()).leftMargin = dx / 3;
                }
            }
        }
        else {
            adView.getLayoutParams().height = 0;
        }
        adView.requestLayout();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        setExpanded(false);
    }

    @Override
    public void onAdLoaded() {
        // Made visible before expanding so the new height can show.
        adView.setVisibility(View.VISIBLE);

        setExpanded(true);
    }

    @Override
    public void onAppEvent(String name, String info) {
        // The name is the receiver of equals, so it must not be null.
        if (name.equals("open")) {
            // A purchase event is checked for but not handled
            info.equals("PRO-Aankoop");
        } else if (name.equals("action")) {
            if (info.equals("hide")) {
                hidden = true;
                setExpanded(false);
            }
        }
    }
}
