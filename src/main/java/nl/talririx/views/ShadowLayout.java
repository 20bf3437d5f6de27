/*
 * A layout that reads shadow settings from XML: a drawable, x and y offsets, and above, below and
 * fill flags. It hands itself to a ShadowGlobalLayoutListener registered on its view tree
 * observer, which the platform calls after global layout changes. The static getters return these
 * fields for any caller holding the layout. In the layout editor it only fills its background with
 * a fixed color and registers no listener.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.Styleables;
import app.ui.ShadowGlobalLayoutListener;

public class ShadowLayout extends RelativeLayout {

    public static Drawable getShadowDrawable(ShadowLayout layout) {
        return layout.shadowDrawable;
    }

    public Drawable shadowDrawable;

    public static boolean getShadowFill(ShadowLayout layout) {
        return layout.shadowFill;
    }

    public boolean shadowFill;

    public static boolean getShadowBelow(ShadowLayout layout) {
        return layout.shadowBelow;
    }

    public boolean shadowBelow;

    public static boolean getShadowAbove(ShadowLayout layout) {
        return layout.shadowAbove;
    }

    public boolean shadowAbove;

    public static float getShadowDx(ShadowLayout layout) {
        return layout.shadowDx;
    }

    public float shadowDx;

    public static float getShadowDy(ShadowLayout layout) {
        return layout.shadowDy;
    }

    public float shadowDy;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SHADOW_LAYOUT, 0, 0);
        this.shadowDrawable = a.getDrawable(3);
        this.shadowBelow = a.getBoolean(5, false);
        this.shadowAbove = a.getBoolean(2, false);
        this.shadowDx = a.getDimension(0, 0);
        this.shadowDy = a.getDimension(1, 0);
        this.shadowFill = a.getBoolean(4, false);
        a.recycle();


        if (isInEditMode()) {
            setBackgroundColor(0xFFFFFF00);
        } else {
            // A single listener is registered per instance, here in the only constructor.
            getViewTreeObserver().addOnGlobalLayoutListener(new ShadowGlobalLayoutListener(this));
        }
    }
}
