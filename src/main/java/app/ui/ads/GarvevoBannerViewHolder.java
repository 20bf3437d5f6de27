/*
 * Hosts an SDK banner view as a list row. The constructor sets up the ad configuration, layout
 * params and resize callback once. bind then starts or stops loading based on the item's compact
 * flag. The loaded flag is shared between bind calls, so the banner is loaded or stopped only when
 * the compact state changes, not on every rebind. destroy2 stops the banner when the list releases
 * the holder.
 */
package app.ui.ads;

import android.view.ViewGroup;

import com.garvevo.mobilesdk.R;
import com.garvevo.mobilesdk.publisher.configuration.GarvevoAdConfiguration;
import com.garvevo.mobilesdk.publisher.log.SDKLogLevel;
import com.garvevo.mobilesdk.publisher.log.SDKLogger;
import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;

import app.list.ads.AdListItem;

public class GarvevoBannerViewHolder extends AttachableViewHolder {

    public GarvevoBannerView bannerView;
    /**
     * True while bind has started the banner and not stopped it since; it keeps load and stop from
     * being called again for the same state.
     */
    public boolean loaded = false;

    public GarvevoBannerViewHolder(final ViewGroup parent, boolean compact) {
        super(new GarvevoBannerView(parent.getContext()));
        bannerView = (GarvevoBannerView) itemView;

        SDKLogger.setLogLevel(SDKLogLevel.OFF);

        GarvevoAdConfiguration garvevoAdConfiguration = new GarvevoAdConfiguration(parent.getContext().getString(R.string.app_name));
        // The compact flag passed at construction picks which of two placement aliases the
        // configuration uses.
        garvevoAdConfiguration.setAlias(compact ? "YOUR_BANNER_ALIAS_1" : "YOUR_BANNER_ALIAS_2");
        garvevoAdConfiguration.setGroupId(200);
        garvevoAdConfiguration.setDomain("a.garvevo.de");
        garvevoAdConfiguration.setNetworkId(694);
        garvevoAdConfiguration.setSubnetworkId(1);
        garvevoAdConfiguration.enableImageBannerResize(true);
        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(lp);
        bannerView.setAdConfiguration(garvevoAdConfiguration);
        bannerView.setViewCallback(new BannerResizeCallback(this));
    }

    @Override
    public void resume2() {
    }

    @Override
    public void pause2() {
    }

    @Override
    public void destroy2() {
        bannerView.stop();
    }

    @Override
    public void bind(AdListItem adListItem) {
        if (adListItem.compact && !loaded) {
            loaded = true;
            bannerView.load();
        }
        if (!adListItem.compact && loaded) {
            loaded = false;
            bannerView.stop();
        }
    }

    public static GarvevoBannerView getBannerView(GarvevoBannerViewHolder parent) {
        return parent.bannerView;
    }
}
