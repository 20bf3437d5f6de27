/*
 * Builds a VAST ad request URL from a video configuration and an ad-intent bit mask, then
 * downloads and parses the VAST response on a new background thread. fetchVastModel picks the URL:
 * the configuration's private URI wins, then a linear ad type, then an overlay request. The
 * caller's callback receives either the model or an error. Errors while building the URL are
 * reported on the calling thread, and errors while downloading are reported on the worker thread.
 */
package com.garvevo.mobilesdk.publisher.vast;

import android.content.Context;

import com.garvevo.mobilesdk.publisher.adprovider.net.AdRequestURLFactory;
import com.garvevo.mobilesdk.publisher.compatibility.DeviceCompatibilities;
import com.garvevo.mobilesdk.publisher.deviceinfo.DeviceInformationProvider;
import com.garvevo.mobilesdk.publisher.log.SDKLogger;
import com.garvevo.mobilesdk.publisher.monitors.DeviceMonitors;
import com.garvevo.mobilesdk.publisher.threading.SafeRunnable;
import com.garvevo.mobilesdk.publisher.vast.model.VastResponse;
import com.garvevo.mobilesdk.publisher.vast.request.VastRequester;

/**
 * A class that allows clients to obtain the GarveVo VAST Model.
 */
public class GarvevoVastModelProvider {
    public static final SDKLogger LOGGER = new SDKLogger(GarvevoVastModelProvider.class);

    /**
     * Used for device monitors, device information and the package manager each time a fetch is
     * made.
     */
    public Context context;

    public GarvevoVastModelProvider(Context context) {
        this.context = context;
    }

    /**
     * Fetches the GarveVo VAST Model from an GarveVo Video Server.
     *
     * @param configuration The video configuration used to build the request.
     * @param modelProviderCallback A callback to receive the VAST model, or notification of error.
     * @param adIntentFlags The intent to display an ad. A bit-mask for pre-roll, mid-roll, post-roll or overlay.
     */
    public void fetchVastModel(final BaseVideoConfiguration configuration, int adIntentFlags,
                                           final GarvevoVastModelProviderCallback modelProviderCallback) {
        // The monitors only live for one call: they are reloaded before the URL is built and
        // destroyed in the finally block. The location monitor is read only while the URL is being
        // built, so it is not needed once the background fetch starts.
        DeviceMonitors deviceMonitors = new DeviceMonitors(context);
        try {
            deviceMonitors.reload(context);

            AdRequestURLFactory factory = new AdRequestURLFactory();
            final DeviceInformationProvider deviceInfo = new DeviceInformationProvider(context);

            // The value of DeviceCompatibilities.getFlashPlayerVersion is passed to the URL
            // factories as the appVersion argument.
            String appVersion = DeviceCompatibilities
                    .getFlashPlayerVersion(context.getPackageManager());

            VastModelBitMaskFlags bitMaskFlags = new VastModelBitMaskFlags(adIntentFlags);
            // Linear intents take precedence over overlay. For example, 0x0009 (pre-roll plus
            // overlay) yields PRE_ROLL and a linear URL, and the overlay bit is never consulted.
            AdType adType = getFirstLinearAdTypeFromConfiguration(bitMaskFlags);

            String requestURL;
            // A private request URI bypasses the factory entirely, so the intent flags and device
            // information do not affect the URL in that case.
            if (configuration.privateRequestURI != null) {
                requestURL = configuration.privateRequestURI;
            } else if (adType != null) {
                requestURL = factory.createLinearVideoAdURL(configuration, deviceInfo, adType, appVersion,
                        adIntentFlags, deviceMonitors.getLocationMonitor());
            } else if (bitMaskFlags.hasFlag(VastModelBitMaskFlags.FLAG_OVERLAY)) {
                requestURL = factory.createNonLinearVideoAdURL(configuration, deviceInfo, appVersion, deviceMonitors.getLocationMonitor());
            } else {
                // Reached for masks with no pre-roll, mid-roll, post-roll or overlay bit, such as
                // 0x0010 (companion-top only). The exception is caught below and becomes onError
                // rather than reaching the caller.
                throw new IllegalArgumentException("No linear or overlay ad found in provided option. " +
                        "Please check the method or SDK documentation.");
            }

            LOGGER.d("Will fetch VAST Model from URL: " + requestURL);

            fetchModel(configuration, modelProviderCallback, requestURL);

        } catch (Exception ex) {
            LOGGER.e(ex.getMessage());
            // Any failure before the thread starts, including a null configuration or an
            // unsupported mask, is reported here synchronously and only through onError.
            modelProviderCallback.onError();
        } finally {
            deviceMonitors.destroy();
        }
    }

    /**
     * Returns the first linear type in the fixed order pre-roll, mid-roll, post-roll, so a mask of
     * 0x0006 yields MID_ROLL. Returns null when none of those three bits are set.
     */
    private AdType getFirstLinearAdTypeFromConfiguration(VastModelBitMaskFlags bitMaskFlags) {
        AdType adType = null;
        if (bitMaskFlags.hasFlag(VastModelBitMaskFlags.FLAG_PREROLL)) {
            adType = AdType.PRE_ROLL;
        } else if (bitMaskFlags.hasFlag(VastModelBitMaskFlags.FLAG_MIDROLL)) {
            adType = AdType.MID_ROLL;
        } else if (bitMaskFlags.hasFlag(VastModelBitMaskFlags.FLAG_POSTROLL)) {
            adType = AdType.POST_ROLL;
        }
        return adType;
    }

    /**
     * Runs the request on a new, unpooled thread for each call. Both callback methods are invoked
     * on that thread, so callers that touch UI must switch threads themselves.
     */
    private void fetchModel(final BaseVideoConfiguration videoConfiguration,
                            final GarvevoVastModelProviderCallback callback, final String url) {
        new Thread(new SafeRunnable() {
            @Override
            public void safeRun() {
                try {
                    VastRequester requester = new VastRequester();
                    // The redirect limit comes from the configuration, so wrapper chains are
                    // followed only as far as the configuration allows.
                    requester.setMaxRedirects(videoConfiguration.getMaxRedirects());

                    VastResponse vastModel = requester.getVastResponse(url);

                    callback.onVastModelProvided(vastModel);
                } catch (Exception ex) {
                    // Any failure in the request, in parsing or in onVastModelProvided itself ends
                    // up here as onError.
                    callback.onError();
                }
            }
        }).start();
    }

}
