/*
 * Base list row showing a publisher ad view, where subclasses supply only the ad unit id. The
 * constructor sets the layout, background, allowed sizes and unit id; the unit id is looked up by
 * readDfpSetting in a JSON preference. For compact items, bind issues at most one request per 15
 * minutes, attaching identifiers and location as network extras. The lifecycle hooks forward to
 * the ad view, and updateBackground repaints the row for night mode on construction, on resume and
 * on each bind.
 */
package app.ui.ads;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import ads.banner.AdSizeListener;

import app.countries.CountryHelper;
import app.list.ads.AdListItem;
import app.config.contract.AppUtils.Helpers;
import app.misc.AppUtils;
import app.misc.PrefKeys;
import app.state.AdviceSettings;
import app.state.HmpState;
import app.util.LocalizedText;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PublisherAdViewHolder extends AttachableViewHolder {

    /**
     * Wall-clock time of the last request started by bind. The value -1 means none yet, so the
     * first compact bind always passes the 15 minute check.
     */
    public long lastLoadTime = -1;
    public static final AdSize[] bannerSizes = new AdSize[]{
            new AdSize(320, 250),
            new AdSize(320, 50),
            new AdSize(320, 100),
            new AdSize(320, 240),
            new AdSize(300, 250),
            AdSize.SMART_BANNER
    };
    /**
     * Used when the screen density is below high; only the two short 320-wide sizes are offered,
     * while denser screens get the full list.
     */
    public static final AdSize[] smallBannerSizes = new AdSize[]{
            new AdSize(320, 50),
            new AdSize(320, 100)
    };

    public PublisherAdViewHolder(ViewGroup parent) {
        super(new PublisherAdView(parent.getContext()));
        updateBackground();

        ((PublisherAdView) itemView).setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        // Uses the parent's measured width at construction time, which is 0 if the parent has not
        // been measured yet.
        new AdSizeListener((PublisherAdView) itemView, parent.getMeasuredWidth());

        final boolean smallScreen = itemView.getResources().getDisplayMetrics().densityDpi < android.util.DisplayMetrics.DENSITY_HIGH;

        final AdSize[] sizes = smallScreen ? smallBannerSizes : bannerSizes;
        ((PublisherAdView) itemView).setAdSizes(sizes);

        ((PublisherAdView) itemView).setClickable(true);
        ((PublisherAdView) itemView).setAdUnitId(getAdUnitId());
    }

    /**
     * Returns the unit id stored under key. It returns an empty string when the speed advice
     * country fails both checks, or when the stored JSON is empty, lacks the key or fails to
     * parse. For example, stored {"K":"u"} with key K gives u.
     */
    public String readDfpSetting(String key) {
        boolean ukraine = CountryHelper.isUkraine(AdviceSettings.speedAdvice);
        if (!ukraine && !CountryHelper.isTurkey(AdviceSettings.speedAdvice)) {
            return "";
        }

        // The first country from the check above reads dfptagsAndroidNl; the other reads
        // dfptagsAndroidBe.
        n.a.f.q.preferences.PreferenceStore<String> dfptagsAndroidNl = ukraine ? PrefKeys.dfptagsAndroidNl : PrefKeys.dfptagsAndroidBe;
        String dfptags = dfptagsAndroidNl.getValue(itemView.getContext());

        if (!TextUtils.isEmpty(dfptags)) {
            try {
                JSONObject json = new JSONObject(dfptags);
                if (json.has(key)) {
                    return json.getString(key);
                }
            } catch (JSONException e) {
                // Parse errors are logged and fall through to the empty result instead of
                // propagating.
                LocalizedText.logError("Exception getting dfp ads from JSON string: ", e);
            }
        }
        return "";
    }

    public abstract String getAdUnitId();

    @Override
    public void destroy2() {
        ((PublisherAdView) itemView).destroy();
    }

    @Override
    public void resume2() {
        ((PublisherAdView) itemView).resume();
        updateBackground();
    }

    @Override
    public void pause2() {
        ((PublisherAdView) itemView).pause();
    }

    public final void updateBackground() {
        final boolean nightMode = HmpState.nightModeActive;
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), nightMode ? R.color.nightmodeBlack : R.color.dashboard_neutral_bg));
    }

    @Override
    public void bind(AdListItem adListItem) {
        if (adListItem.compact) {
            // Throttled per holder: a rebind within 15 minutes of the last load keeps the current
            // ad. Because of abs, a clock set back by less than 15 minutes also skips the load.
            if (Math.abs(System.currentTimeMillis() - lastLoadTime) < TimeUnit.MINUTES.toMillis(15)) return;
            lastLoadTime = System.currentTimeMillis();

            // The request is built and loaded in a runnable posted to the view, after the current
            // bind has returned.
            itemView.post(() -> {
                final PublisherAdRequest.Builder adBuilder = new PublisherAdRequest.Builder();

                Bundle customParams = new Bundle();
                String pendingValue = AppUtils.pendingValue;
                // A pending value, when present, is sent both in the extras and as the
                // publisher-provided id.
                if (pendingValue != null) {
                    customParams.putString("idfa", pendingValue);
                    customParams.putString("psid", pendingValue);
                    adBuilder.setPublisherProvidedId(pendingValue);
                }
                String deviceId = Helpers.getDeviceId(itemView.getContext());
                if (deviceId != null) {
                    customParams.putString("udid", deviceId);
                }

                Location location = Helpers.getLocationOrDefault(itemView.getContext());
                adBuilder.setLocation(location);
                // The longitude is sent under both the lon and long keys.
                customParams.putDouble("lat", location.getLatitude());
                customParams.putDouble("lon", location.getLongitude());
                customParams.putDouble("long", location.getLongitude());
                adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, customParams);

                ((PublisherAdView) itemView).setVisibility(View.GONE);
                ((PublisherAdView) itemView).loadAd(adBuilder.build());
            });
        }
        // This also runs for non-compact items, so the night mode background is refreshed on every
        // bind.
        updateBackground();
    }
}
