package m.g;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Maps a range to the slice of the stored text that it covers.
 */
public final class u extends Lambda implements Function1 {
    public final CharSequence a;


    public u(CharSequence charSequence) {
        super(1);
        this.a = charSequence;
    }

    public Object invoke(Object value) {
        IntRange it = (IntRange)value;
        String text;
        if(it != null) {
            text = StringsKt.substring(this.a,  it);
            return text;
        } else {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
    }
}
