/*
 * A button that can swap its label for a spinning progress indicator. buildViews creates a Button
 * that fills the layout and a 30 dp progress bar centered over it. It reads text, style, textSize,
 * loading and regularWeight, so it runs only after the XML attributes are loaded. setLoading
 * switches between label and spinner and uses the stored text to bring the label back. Click
 * listeners and performClick are sent to the inner button, which covers the whole layout.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.core.Styleables;

public final class LoaderButton extends RelativeLayout {

    public Button button;
    public ProgressBar progressBar;
    /**
     * -1 means no size was given; only a positive value replaces the theme's text size.
     */
    public int textSize = -1;
    public int style;
    public String text = "";
    public boolean loading;
    public boolean regularWeight = true;

    public LoaderButton(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        buildViews();
    }

    public LoaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        } else {
            Resources.Theme theme = context.getTheme();
            // Indices 0 to 3 of loaderButtonAttrs are read as text, textSize, style and
            // regularWeight. A missing text attribute leaves text null, which TextUtils.isEmpty in
            // buildViews treats as empty.
            TypedArray attributes = theme.obtainStyledAttributes(attrs, Styleables.loaderButtonAttrs, 0, 0);
            try {
                text = attributes.getString(0);
                style = attributes.getInt(2, 0);
                textSize = attributes.getDimensionPixelSize(1, -1);
                regularWeight = attributes.getBoolean(3, true);
            } finally {
                // The TypedArray is recycled in finally, so it is released even if reading a value
                // throws.
                attributes.recycle();
            }
            buildViews();
        }
    }

    public final void buildViews() {
        int theme = R.style.Widget_Default_Button_Positive;
        // style selects the button theme: values 1 to 5 pick the variants below, and 0 or any
        // other value keeps Positive.
        switch (style) {
            case 1:
                theme = R.style.Widget_Default_Button_Negative;
                break;
            case 2:
                theme = R.style.Widget_Default_Button_Positive_Inverse;
                break;
            case 3:
                theme = R.style.Widget_Default_Button_Negative_Inverse;
                break;
            case 4:
                theme = R.style.Widget_Default_Button_Verify_Positive;
                break;
            case 5:
                theme = R.style.Widget_Default_Button_Verify_Negative;
                break;
        }
        button = new Button(new ContextThemeWrapper(getContext(), theme), null, theme);
        if (textSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        ViewCompat.setElevation(button, 0f);
        addView(button, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        int progressBarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(progressBarSize, progressBarSize);
        params.addRule(CENTER_IN_PARENT, TRUE);

        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // Elevation 8 against the button's 0 makes the spinner draw above the button.
        ViewCompat.setElevation(progressBar, 8f);
        addView(progressBar, params);

        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }

        if (regularWeight == false) {
            Typeface medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            button.setTypeface(medium);
        }
    }

    public final void setButtonText(String buttonText) {
        if (buttonText == null) {
            Intrinsics.checkNotNullParameter(null, "buttonText");
            throw null;
        }
        text = buttonText;
        button.setText(text);
    }

    public final void setButtonTextRes(int res) {
        text = getContext().getString(res);
        button.setText(text);
    }

    @Override
    public boolean performClick() {
        button.performClick();
        return super.performClick();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes to the inner button because it fills the layout and receives the
        // touches.
        button.setOnClickListener(listener);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // Clearing the text keeps the label from showing under the spinner, and making the button
        // unclickable blocks repeat clicks while loading. The saved text returns on
        // setLoading(false).
        button.setText(loading ? "" : text);
        button.setClickable(!loading);
    }
}
