/** Stand-in for SimpleCropView's SaveCallback: told where the cropped image was saved, or of an error. */
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
