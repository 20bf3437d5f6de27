/*
 * Handles the call button by opening the phone dialer with the number from a string resource and
 * then logging an analytics event.
 */
package anwb.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config.contract.AppUtils;

import lu.rtl.newmedia.rtltrafic.R;

public final class CallAnwbListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse(this.fragment.getString(R.string.anwb_roadside_assistance_phone_number)));
        fragment.startActivity(intent, null);
        AppUtils.Helpers.logEvent("ANWB - click - are you safe screen - call anwb");
    }

    public CallAnwbListener(AnwbAreYouSafeFragment fragment) {
        this.fragment = fragment;
    }

    public final AnwbAreYouSafeFragment fragment;
}
