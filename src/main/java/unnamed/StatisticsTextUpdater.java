/*
 * Rx Action1 that receives an Integer and writes it into a label on a StatisticsFragment. Branch 1
 * formats the value as the total distance with the common_length_km string resource. Branch 0
 * shows the highest speed with its unit, or a dash when the value is not positive. Other values
 * throw a NullPointerException.
 */
package unnamed;

import java.util.Arrays;

import lu.rtl.newmedia.rtltrafic.R;

import app.trip.statistics.StatisticsFragment;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.nightmode.NightmodeTextView;
import rx.functions.Action1;

public final class StatisticsTextUpdater<T> implements Action1 {
    public final int branch;
    public final Object target;

    public StatisticsTextUpdater(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void call(Object value) {
        Integer num = (Integer) value;
        String text;
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ((StatisticsFragment) obj).findCachedView(R.id.totalDistanceTxt);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "totalDistanceTxt");
            // The number is passed as a String, so 42 becomes "42". The format in common_length_km
            // must therefore accept a string argument.
            String format = ((StatisticsFragment) this.target).getString(R.string.common_length_km);
            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.common_length_km)");
            Object[] objArr = new Object[1];
            // A null distance skips the update and ends in the Intrinsics call and a throw.
            if (num != null) {
                objArr[0] = String.valueOf(num.intValue());
                text = String.format(format, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                nightmodeTextView.setText(text);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        StringBuilder speedText = new StringBuilder();
        // Intrinsics.compare is a plain int comparison, and a null value throws here when intValue
        // unboxes it. For example, 87 gives "87 " followed by the speed metric string, while 0 or
        // -5 gives "-".
        if (Intrinsics.compare(num.intValue(), 0) > 0) {
            speedText.append(String.valueOf(num.intValue()));
            speedText.append(" ");
            speedText.append(((StatisticsFragment) obj).getString(R.string.view_statistics_speed_metric));
            text = speedText.toString();
        } else {
            text = "-";
        }
        // Both outcomes, the number with its unit or the dash, go into highestSpeedTxt.
        NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ((StatisticsFragment) obj).findCachedView(R.id.highestSpeedTxt);
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView2, "highestSpeedTxt");
        nightmodeTextView2.setText(text);
    }
}
