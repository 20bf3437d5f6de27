/*
 * Kotlin one-argument function that takes the asynchronous road lookup result and writes a road
 * description into the safety screen's location text.
 */
package anwb.fragments;

import android.content.Context;
import android.widget.TextView;

import telvanix.RoadInfoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

public final class RoadInfoCallback extends Lambda<Unit> implements Function1<RoadInfoResult, Unit> {
    public RoadInfoCallback(Context context, AnwbAreYouSafeFragment fragment) {
        // The 1 passed to Lambda declares the arity, matching Function1.
        super(1);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(RoadInfoResult roadInfoResult) {
        String text;
        RoadInfoResult result = roadInfoResult;
        String road = result.road;
        // Only a null road falls back to the unknown_road string; an empty road string is shown as
        // it is.
        if (road == null) {
            road = this.context.getString(R.string.unknown_road);
        }
        String locationName = result.locationName;
        // With road "A12" and location "Utrecht" the text becomes "A12, Utrecht"; with a null or
        // empty location it is just "A12".
        if (locationName == null || locationName.length() == 0) {
            // findCachedView returns null if the fragment's view is already gone by the time the
            // result arrives, in which case nothing is written.
            TextView textView = (TextView) this.fragment.findCachedView(R.id.fragmentAnwbAreYouSafeLocationText);
            if (textView != null) {
                textView.setText(road);
            }
        } else {
            TextView textView2 = (TextView) this.fragment.findCachedView(R.id.fragmentAnwbAreYouSafeLocationText);
            if (textView2 != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(road);
                stringBuilder.append(", ");
                stringBuilder.append(result.locationName);
                text = stringBuilder.toString();
                textView2.setText(text);
            }
        }
        return Unit.INSTANCE;
    }

    public final Context context;
    public final AnwbAreYouSafeFragment fragment;
}
