/*
 * Kotlin predicate that keeps a RoadNameOccurrence whose occurrences count meets a fixed
 * threshold. The two shared instances, SCORE_AT_LEAST_TEN and SCORE_AT_LEAST_FIVE, cover the two
 * modes. The result starts as true and is cleared only when the count is below the threshold.
 */
package unnamed;

import app.misc.RoadNameOccurrence;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A predicate function that accepts a [RoadNameOccurrence] seen at least 10 (mode 0) or 5 (mode 1) times.
 */
public final class ScoreThresholdPredicate extends Lambda implements Function1 {
    public static final ScoreThresholdPredicate SCORE_AT_LEAST_TEN = new ScoreThresholdPredicate(0);
    public static final ScoreThresholdPredicate SCORE_AT_LEAST_FIVE = new ScoreThresholdPredicate(1);
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        boolean accepted = true;
        if (i != 0) {
            if (i == 1) {
                RoadNameOccurrence roadNameOccurrence = (RoadNameOccurrence) obj;
                if (roadNameOccurrence != null) {
                    // The boundary is inclusive, so 5 passes and 4 fails. A count of 7 passes here
                    // but fails in mode 0.
                    if (roadNameOccurrence.occurrences < 5) {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                }
                // A null element throws through Intrinsics.checkNotNullParameter rather than
                // returning false.
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            }
            throw null;
        }
        RoadNameOccurrence roadNameOccurrence2 = (RoadNameOccurrence) obj;
        if (roadNameOccurrence2 != null) {
            if (roadNameOccurrence2.occurrences < 10) {
                accepted = false;
            }
            return Boolean.valueOf(accepted);
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public ScoreThresholdPredicate(int mode) {
        super(1);
        this.mode = mode;
    }
}
