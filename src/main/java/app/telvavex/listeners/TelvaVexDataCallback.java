/*
 * Applies each emitted early warning to the alert screen. The warning is stored on the activity,
 * then the title, icon and background are filled in, and the distance is shown from the last known
 * location. A null warning finishes the activity.
 */
package app.telvavex.listeners;

import android.location.Location;
import android.widget.ImageView;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import warnings.EarlyWarning;
import app.state.LocationState;

import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity;

import rx.functions.Action1;

public final class TelvaVexDataCallback<T> implements Action1 {
    public final TelvaVexAlertActivity activity;

    public TelvaVexDataCallback(TelvaVexAlertActivity telvaVexAlertActivity) {
        this.activity = telvaVexAlertActivity;
    }

    @Override
    public void call(Object o) {
        EarlyWarning earlyWarning = (EarlyWarning) o;
        // The warning is stored before the null check so the location callback, which reads this
        // field, sees the current warning or null.
        TelvaVexAlertActivity.access$setEarlyWarning$p(this.activity, earlyWarning);
        if (earlyWarning == null) {
            this.activity.finish();
            return;
        }
        TextView textView = (TextView) this.activity.findViewById(R.id.earlyWarningTitle);
        textView.setText(earlyWarning.getTitle());
        ImageView imageView = (ImageView) this.activity.findViewById(R.id.earlyWarningIcon);
        imageView.setImageResource(earlyWarning.getIconResource());
        this.activity.findViewById(R.id.earlyWarningBackground).setBackgroundDrawable(TelvaVexAlertActivity.Companion.create(earlyWarning));
        Location lastLocation = LocationState.lastLocation;
        // Without a known location, the distance waits for the next location update.
        if (lastLocation != null) {
            TelvaVexAlertActivity.access$updateDistance(this.activity, lastLocation, earlyWarning.location);
        }
    }
}
