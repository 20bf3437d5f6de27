package nl.talririx.controllers.activities.webview.touring;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Generated subclass of TouringFacebookWebViewActivity and its intent builder; it is the class to start.
 */
public final class TouringFacebookWebViewActivity_ extends TouringFacebookWebViewActivity {

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, TouringFacebookWebViewActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A result can only come back to an Activity. From any other context the screen is
            // started plainly and requestCode is not used.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The starter is built on the same context the screen was started from.
            return new PostActivityStarter(context);
        }
    }
}
