package nl.talririx.controllers.activities.sharing;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Generated subclass of SharingActivity and its intent builder; it is the class to start.
 */
public final class SharingActivity_ extends SharingActivity {

    /**
     * This builder is reached through intentBuilder, where the other screens use intent.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, SharingActivity_.class);
        }

        /**
         * This setter, setSharingType and sharingMode all write the same "sharingType" extra, so
         * the last call wins.
         */
        public IntentBuilder sharingType(int sharingType) {
            return super.extra("sharingType", sharingType);
        }

        public IntentBuilder setSharingType(int sharingType) {
            return sharingType(sharingType);
        }

        /**
         * The mode value is stored as the sharing type: 0 shares the statistics, 1 shares a
         * report.
         */
        public IntentBuilder sharingMode(int sharingMode) {
            return sharingType(sharingMode);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity the result comes back under requestCode. Any other Context starts
            // the screen with no result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
