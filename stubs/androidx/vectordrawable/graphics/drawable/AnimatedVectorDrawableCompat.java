package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AndroidX AnimatedVectorDrawableCompat: an animatable drawable. The platform
 * inflates animated vectors itself (as AnimatedVectorDrawable), so none is made of this class here.
 */
public abstract class AnimatedVectorDrawableCompat extends Drawable implements Animatable {
}
