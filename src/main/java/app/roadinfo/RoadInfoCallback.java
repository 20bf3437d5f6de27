/*
 * Callback for a road lookup result that writes road, then a comma, then the location name into
 * the fragment's roadInfo view; for example A1 and Kirchberg give A1, Kirchberg. The localized
 * unknown-road text stands in when the result has no road.
 */
package app.roadinfo;

import android.content.Context;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import telvanix.RoadInfoResult;
import com.android.tools.r8.GeneratedOutlineSupport;

/**
 * Updates road name in UI
 */
public final class RoadInfoCallback extends Lambda<Unit> implements Function1<RoadInfoResult, Unit> {


    public final Context context;
    public final AnimalOnRoadFragment fragment;


    public RoadInfoCallback(Context context, AnimalOnRoadFragment fragment) {
        super(1);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(RoadInfoResult roadInfoResult) {
        if (roadInfoResult == null) {
            Intrinsics.checkNotNullParameter(null, "roadInfoResult");
            throw null;
        }
        // Only road has a fallback, and locationName is appended as it comes.
        final String roadName = roadInfoResult.road != null ? roadInfoResult.road : context.getString(R.string.unknown_road);
        final TextView roadNameView = (TextView) fragment.findView(R.id.roadInfo);

        // If the view cannot be found, the result is dropped.
        if (roadNameView != null) {
            roadNameView.setText(GeneratedOutlineSupport.builder(roadName, ", ").append(roadInfoResult.locationName).toString());
        }
        return Unit.INSTANCE;
    }

}
