package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for AndroidX ActivityCompat: the platform Activity calls. */
public class ActivityCompat {
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
