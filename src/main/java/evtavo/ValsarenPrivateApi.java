/*
 * Contract for the settings, debugging, screenshot and search features of a navigation engine. POI
 * lookups and ride sharing report back through abstract callback classes whose handles are created
 * by native code. The enums carry explicit integer codes that are read through ToInt().
 */
package evtavo;

import android.graphics.Bitmap;

public interface ValsarenPrivateApi {
    boolean isDrivingBuddyEnabled();

    boolean isGpsFilterEnabled();

    void setGpsFilterEnabled(boolean gpsFilterEnabled);

    boolean isNmeaEnabled();

    void setNmeaEnabled(boolean nmeaEnabled);

    boolean isOfflineTrackingEnabled();

    void setOfflineTrackingEnabled(boolean offlineTrackingEnabled);

    boolean isSnappingDebugEnabled();

    void setSnappingDebugEnabled(boolean snappingDebugEnabled);

    void saveCurrentTrack();

    void reloadColorScheme();

    void setApplicationVendorId(String vendorId);

    void setIgnoreAlternativesForShortRoutes(boolean enabled);

    void makeScreenshot(ScreenshotCallback callback);

    void startPoiSearch(PrivatePoiLookupCallback callback,
                        String apiKey, ValsarenControl.MapCoord location, PoiGroup poiGroup, int number, double radius);

    void startPoiSearchAlongTheRoute(PrivatePoiLookupCallback callback,
                                     String apiKey, PoiGroup poiGroup, int number, double radius);

    /**
     * Plain holder whose constructor stores each argument as given; the points array is kept by
     * reference.
     */
    public static class ShareMyRideResponse {
        public String trackingToken;
        public int showTrack;
        public int remaining;
        public int eta;
        public ValsarenControl.MapCoord[] points;

        public ShareMyRideResponse(String trackingToken, int showTrack, int remaining, int eta, ValsarenControl.MapCoord[] points) {
            this.trackingToken = trackingToken;
            this.showTrack = showTrack;
            this.remaining = remaining;
            this.eta = eta;
            this.points = points;
        }
    }

    public static abstract class ShareMyRideListener {
        public abstract void onResponse(ShareMyRideResponse response);

        public abstract void onFailure(String error);

        /**
         * Set by the native init() while the instance is being built, before any subclass
         * constructor body runs; finalize and cancelOperation are also native, so what they do
         * with this handle is defined outside Java.
         */
        public final long nativePointer = init();

        private native long init();
        @Override
        public native void finalize();
        public native void cancelOperation();
    }

    /**
     * Each constant's code is given explicitly, so reordering constants does not change ToInt()
     * results; here the codes match declaration order, 0 to 3.
     */
    public enum AdBannerType {
        Small(0),
        Medium(1),
        Large(2),
        Download(3);

        public int value;

        AdBannerType(int value) {
            this.value = value;
        }

        public int ToInt() {
            return this.value;
        }
    }

    public String getGoogleApiKey();

    public String getAdvertisementKey(AdBannerType type);

    void shareMyRide(int durationMin, String shareTxt, boolean shareRealTimePosition, int lastPointsNum,
                     ValsarenControl.MapCoord[] points, ShareMyRideListener listener);

    /**
     * Codes run from 0 to 5, with None as 0.
     */
    public enum PoiGroup {
        None(0),
        PetrolStation(1),
        Parking(2),
        Restaurant(3),
        CafeBar(4),
        Meal(5);

        public int value;

        PoiGroup(int value) {
            this.value = value;
        }

        public int ToInt() {
            return this.value;
        }
    }

    public static abstract class PrivatePoiLookupCallback {
        public abstract void onPoiLookupItemAdded(ValsarenControl.PoiItem poiItem);

        public abstract void onPoiLookupFinished();

        /**
         * Same native pattern as ShareMyRideListener: init() fills the handle at construction, and
         * cancelLookup is a native call.
         */
        public final long nativePointer = init();

        private native long init();
        @Override
        public native void finalize();
        public native void cancelLookup();
    }

    public static interface ScreenshotCallback {
        void onMakeScreenshot(Bitmap bitmap);
    }
}
