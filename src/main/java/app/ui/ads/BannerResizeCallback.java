/*
 * Resize callback for a banner holder: it accepts each resize inline and copies the new height
 * into the banner's layout params, so the list row grows or shrinks with the ad.
 */
package app.ui.ads;

import com.garvevo.mobilesdk.publisher.view.GarvevoBannerViewCallback;
import com.garvevo.mobilesdk.publisher.view.BannerResizeBehavior;
import com.garvevo.mobilesdk.publisher.view.BannerResizeProperties;
import com.garvevo.mobilesdk.publisher.view.BannerResizeType;

public class BannerResizeCallback extends GarvevoBannerViewCallback {
    public final GarvevoBannerViewHolder owner;

    public BannerResizeCallback(GarvevoBannerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDidResize(BannerResizeProperties bannerResizeProperties) {
        // Setting the height alone does not relayout the view; the requestLayout call that follows
        // makes the row remeasure with the new height.
        GarvevoBannerViewHolder.getBannerView(owner).getLayoutParams().height = bannerResizeProperties.getHeight();
        GarvevoBannerViewHolder.getBannerView(owner).requestLayout();
    }

    @Override
    public BannerResizeBehavior onAdWillResize(BannerResizeProperties bannerResizeProperties) {
        return new BannerResizeBehavior(BannerResizeType.INLINE);
    }

}
