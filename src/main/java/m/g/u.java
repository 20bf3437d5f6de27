/*
 * Function object over a fixed text that maps an IntRange to the substring it covers, both ends
 * inclusive; for example, text "hello" with range 1..3 gives "ell". A null range is rejected.
 */
package m.g;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class u extends Lambda implements Function1 {
    public final CharSequence a;


    public u(CharSequence text) {
        super(1);
        this.a = text;
    }

    public Object invoke(Object value) {
        IntRange it = (IntRange)value;
        if(it != null) {
            return StringsKt.substring(this.a,  it);
        } else {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
    }
}
