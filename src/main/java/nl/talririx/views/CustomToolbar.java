/*
 * A RelativeLayout that inflates the custom toolbar layout into itself from either constructor, so
 * code and XML creation give the same children.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lu.rtl.newmedia.rtltrafic.R;

public class CustomToolbar extends RelativeLayout {

    public CustomToolbar(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_custom_toolbar, this);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_custom_toolbar, this);
    }
}
