package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Material TextInputLayout: a vertical LinearLayout around an EditText with a label
 * above it showing the layout's hint (hidden while the hint is empty).
 */
public class TextInputLayout extends LinearLayout {
    final TextView label;
    CharSequence hint;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setVisibility(GONE);
        super.addView(label, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            setHint(hintRes != 0 ? context.getText(hintRes) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        label.setText(hint);
        label.setVisibility(hint == null || hint.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getHint() {
        return hint;
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second EditText is accepted here and getEditText gives the first one. Material throws
        // on a second EditText.
        super.addView(child, index < 0 ? -1 : index + 1, params);
    }
}
