/*
 * Draws a text label as a rounded road badge. Plain badges get a filled rounded rectangle with a
 * thin border; dashed badges get a transparent fill, a dashed outline, and text in the outline
 * color. A category taken from the text (colorIndex) and a theme index select every color from
 * RoadColors. The category is recomputed whenever the text changes. When anchor view ids are set,
 * measuring caps the label's width so those sibling views and their spacing still fit.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.countries.RoadColors;

/**
 * Text label drawn as a rounded road badge. Colors come from RoadColors, keyed by a category
 * taken from the text and by the theme index.
 */
public class RoadView extends AppCompatTextView {

    /**
     * Defaults in dp units; initDimensions() replaces all four with pixel values at construction.
     */
    public float cornerRadius = 4;


    public float strokeWidth = 1;


    public float dashStrokeWidth = 1;


    public float iconSpacing = 16;

    public Paint solidPaint  = new android.graphics.Paint();

    public Paint dashedPaint = new android.graphics.Paint();


    /**
     * Category from AppUtils.Helpers.categoryOf(text); kept in step by onTextChanged().
     */
    public Integer colorIndex  = 0;

    /**
     * Read from ConfigAccess.getCountryCode() when the view is created; setThemeIndex() overrides
     * it.
     */
    public Integer themeIndex = ConfigAccess.getCountryCode();

    public boolean dashed = false;

    /**
     * Ids of sibling views looked up in the direct parent; their widths plus iconSpacing are
     * subtracted from the available width.
     */
    public int anchorIds[];

    public RoadView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        initDimensions();
    }

    public RoadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        initDimensions();
    }

    public void setThemeIndex(Integer themeIndex) {
        this.themeIndex = themeIndex;
        invalidate();
    }

    /**
     * Insets the measured size by strokeWidth on every side; e.g. 100×40 px with a 3 px stroke
     * gives (3, 3, 97, 37).
     */
    public final RectF getInnerBounds() {
        return new RectF(strokeWidth + 0, strokeWidth + 0, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);
    }

    public final void initDimensions() {
        // convert dp to pixel
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        dashStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        iconSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // Covers text already set through XML attributes; later changes go through
        // onTextChanged().
        if (getText() != null) {
            colorIndex = AppUtils.Helpers.categoryOf(getText().toString());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Dashed badges take the outline color for their text, solid badges the category's text
        // color.
        setTextColor(dashed ? getResources().getColor(RoadColors.backgroundColor(colorIndex, themeIndex)) : getResources().getColor(RoadColors.textColor(colorIndex, themeIndex)));
        //fill
        RectF innerBounds = getInnerBounds();
        Paint filledPaint;

        if (dashed) {
            // Dashed badges have no visible fill; the same paint is reconfigured below for the
            // outline.
            dashedPaint.setColor(Color.TRANSPARENT);
            dashedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            filledPaint = dashedPaint;
        } else {
            solidPaint.setColor(getResources().getColor(RoadColors.fillColor(colorIndex, themeIndex)));
            solidPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            filledPaint = solidPaint;
        }
        canvas.drawRoundRect(innerBounds, cornerRadius, cornerRadius, filledPaint);

        //stroke
        innerBounds = getInnerBounds();
        Paint strokePaint;
        if (dashed) {
            dashedPaint.setColor(getResources().getColor(RoadColors.backgroundColor(colorIndex, themeIndex)));
            dashedPaint.setStyle(Paint.Style.STROKE);
            dashedPaint.setStrokeWidth(dashStrokeWidth);
            // Dash and gap are both cornerRadius long, i.e. 4 dp each.
            dashedPaint.setPathEffect(new DashPathEffect(new float[]{cornerRadius, cornerRadius}, 0));
            strokePaint = dashedPaint;
        } else {
            solidPaint.setColor(getResources().getColor(RoadColors.borderColor(colorIndex, themeIndex)));
            solidPaint.setStyle(Paint.Style.STROKE);
            solidPaint.setStrokeWidth(strokeWidth);
            strokePaint = solidPaint;
        }
        canvas.drawRoundRect(innerBounds, cornerRadius, cornerRadius, strokePaint);

        // draw text here
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 300 px width spec, two visible anchors of 48 px each and iconSpacing of 48 px
        // (16 dp at density 3) give anchorsWidth 192 and a maxWidth of 108.
        if (anchorIds != null && getParent() != null && getParent() instanceof ViewGroup) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int anchorsWidth = 0;
            for (int anchorId : anchorIds) {
                View anchor = ((ViewGroup) getParent()).findViewById(anchorId);
                // GONE anchors are skipped, but INVISIBLE ones still take up room.
                if (anchor != null && anchor.getVisibility() != GONE) {
                    // ImageView anchors are not re-measured, so their last measured width is used,
                    // which is 0 before their first layout.
                    if (!(anchor instanceof ImageView)) {
                        anchor.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    }
                    // The compound assignment narrows the float sum to int, truncating fractional
                    // spacing.
                    anchorsWidth += anchor.getMeasuredWidth() + iconSpacing;
                }
            }
            int maxWidth = width - anchorsWidth;
            setMaxWidth(maxWidth);
        }
        // setMaxWidth() runs first so the cap applies to this measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Initialize any variables that depend on the text here
        if (text != null) {
            colorIndex = AppUtils.Helpers.categoryOf(text.toString());
        }
    }

    public void setDashed(boolean dashed) {
        this.dashed = dashed;
        invalidate();
    }


    /**
     * New anchors change the width cap, so a new layout is requested as well as a redraw.
     */
    public void setAnchorIds(int... anchorIds) {
        this.anchorIds = anchorIds;
        requestLayout();
        invalidate();
    }
}
