/*
 * A RobotoTextView that uses the light italic font by overriding setup, which every parent
 * constructor calls.
 */
package nl.selvoto.pelranor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import nl.selvoto.pelranor.R;

public class RobotoLightItalicTextView extends RobotoTextView {
    public RobotoLightItalicTextView(Context context) {
        super(context);
    }

    /**
     * Runs inside the superclass constructor, so it must not rely on fields of this subclass.
     */
    @Override
    public void setup() {
        if (!isInEditMode()) {
            setTypeface(getFontFromRes(R.raw.roboto_lightitalic), Typeface.NORMAL);
        }
    }

    public RobotoLightItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoLightItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
