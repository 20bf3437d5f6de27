package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/** Stand-in for AndroidX DrawableCompat: platform drawables take tints themselves, so wrap hands the drawable back. */
public final class DrawableCompat {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }
}
