package m.g;

import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;
import m.d.IntRange;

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
            text = s_2.a(this.a,  it);
            return text;
        } else {
            Intrinsics.a("it");
            throw null;
        }
    }
}
