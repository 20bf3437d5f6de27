/*
 * When the restart dialog is cancelled, either by its OK button or otherwise, restarts the app
 * from the fragment's current activity.
 */
package app.settings.cits;

import android.content.DialogInterface;

import app.config.contract.AppUtils;

public final class RestartCancelListener implements DialogInterface.OnCancelListener {
    public final CitsBaseUrlFragment fragment;

    @Override
    public final void onCancel(DialogInterface dialog) {
        AppUtils.Helpers.restartApp(fragment.getActivity());
    }

    public RestartCancelListener(CitsBaseUrlFragment fragment) {
        this.fragment = fragment;
    }
}
