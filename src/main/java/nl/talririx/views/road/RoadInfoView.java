/*
 * Road-number and hectometer badge text view. It classifies the given text into a RoadType and
 * paints itself with a rounded GradientDrawable whose fill, text color, corner radius and border
 * come from resources picked by that type and by roadNumber's country checks. setRoad and
 * setHectometer choose the type, and both end in applyStyle, which also reads the highlighted and
 * grayedOut flags and the padding that initView captured. The flags and roadNumber are read only
 * at styling time, so a change to them shows on the next setRoad or setHectometer call.
 */
package nl.talririx.views.road;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.misc.AppState;
import app.model.road.RoadType;

public class RoadInfoView extends AppCompatTextView {
    /**
     * Type chosen by the last setRoad or setHectometer call; applyStyle can style a call as
     * GRAYED_OUT without changing this field.
     */
    public RoadType roadType;
    public String primaryText;
    public String fallbackText;
    public boolean highlighted = false;
    public boolean grayedOut = false;
    /**
     * Base padding, kept apart from the live padding so that the extra width applyStyle adds for
     * long text does not pile up across calls.
     */
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    /**
     * Passed to CountryHelper.isNetherlands and isBelgium in applyStyle to pick the country's
     * badge resources; if neither check passes, the generic style is used.
     */
    public Integer roadNumber = 0;

    /**
     * A null number stores 37 instead of keeping the old value; nothing is restyled until the next
     * setRoad or setHectometer call.
     */
    public void setRoadNumber(Integer number) {
        if (number != null) {
            this.roadNumber = number;
        }
        else {
            roadNumber = 37;
        }
    }

    public RoadInfoView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        initView();
    }

    public RoadInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);

        // Styleable index 1 is read as the road text and index 0 as the hectometer fallback;
        // recycle runs in finally even if reading throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, Styleables.ROAD_INFO_VIEW, 0, 0);
        try {
            primaryText = typedArray.getString(1);
            fallbackText = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }
        initView();
    }

    /**
     * Padding is recorded before the first styling call, so applyStyle always starts from the
     * inflated padding.
     */
    public final void initView() {
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        if (isInEditMode()) {
            setRoad(" ");
        }

        // Caps the width at two thirds of the screen; the division happens first, so a 1000 px
        // screen gives 333 * 2 = 666 px.
        setMaxWidth((AppState.getScreenWidth(getContext()) / 3) * 2);

        // Road text wins over the fallback; with neither set, no style is applied here outside
        // edit mode.
        if (!TextUtils.isEmpty(primaryText)) {
            setRoad(primaryText);
        } else if (!TextUtils.isEmpty(fallbackText)) {
            setHectometer(fallbackText);
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Null or negative values show the placeholder; otherwise the Float's string form is shown, so
     * 12.5f displays as "12.5".
     */
    public void setHectometerValue(Float speedInMC) {
        if (speedInMC == null || speedInMC < 0) {
            setHectometer("");
        }
        else {
            setHectometer("" + speedInMC);
        }
    }

    public void setRoad(String value) {
        // Empty text becomes "--". The AppUtils checks then run in this order, and the first one
        // that accepts the text sets the type.
        if (TextUtils.isEmpty(value)) value = "--";
        if (AppUtils.Helpers.isCodeA(value)) {
            roadType = RoadType.A_ROAD;
        }
        else if (AppUtils.Helpers.isCodeN(value)) {
            roadType = RoadType.N_ROAD;
        }
        else if (AppUtils.Helpers.isCodeE(value)) {
            roadType = RoadType.E_ROAD;
        }
        else if (AppUtils.Helpers.isCodeR(value)) {
            roadType = RoadType.R_ROAD;
        }
        else if (AppUtils.Helpers.isCodeB(value)) {
            roadType = RoadType.B_ROAD;
        }
        else if (AppUtils.Helpers.isCodeS(value)) {
            roadType = RoadType.S_ROAD;
        }
        else if (value.equals("--")) {
            roadType = RoadType.PLACEHOLDER_ROAD;
        }
        else {
            roadType = RoadType.UNKNOWN;
        }
        applyStyle(value, roadType);
    }

    public void setHectometer(String value) {
        // Empty text shows "--.-" as PLACEHOLDER_HECTOMETER; any other text is shown as given, as
        // HECTOMETER.
        if (TextUtils.isEmpty(value)) {
            roadType = RoadType.PLACEHOLDER_HECTOMETER;
            value = "--.-";
        }
        else {
            roadType = RoadType.HECTOMETER;
        }
        applyStyle(value, roadType);
    }

    public final void applyStyle(String value, RoadType roadType) {
        GradientDrawable shape = new GradientDrawable();

        // Grayed out overrides the requested type for this call only, because only the parameter
        // is reassigned.
        if (this.grayedOut) {
            roadType = RoadType.GRAYED_OUT;
        }

        int backgroundColor , textColor, borderColor;
        float roundCorner, borderWidth;

        // Resources in order: background, text, corner radius, border color, border width
        int[] data;

        Integer roadNumber = this.roadNumber;
        // Selection order: E roads come first regardless of country, then grayed out, then the
        // generic style when roadNumber passes neither country check, and otherwise the per-type
        // switch.
        if (RoadType.E_ROAD.equals(roadType)) {
            data = new int[]{R.color.road_type_e_background, R.color.road_type_e_text, R.dimen.road_type_e_corner_radius,
                    R.color.road_type_e_border, R.dimen.road_type_e_border_width};
        }
        else if (RoadType.GRAYED_OUT.equals(roadType)) {
            data = new int[]{R.color.road_type_other_direction_background, R.color.road_type_other_direction_text, R.dimen.road_type_other_direction_corner_radius,
                    R.color.road_type_other_direction_border, R.dimen.road_type_other_direction_border_width};
        }
        else if (!CountryHelper.isNetherlands(roadNumber) && !CountryHelper.isBelgium(roadNumber)) {
            data = new int[]{R.color.road_type_other_background, R.color.road_type_other_text, R.dimen.road_type_other_corner_radius,
                    R.color.road_type_other_border, R.dimen.road_type_other_border_width};
        }
        else {
            // The switch keys on RoadType ordinal positions, so reordering the enum constants
            // changes which resources each type gets. Positions 0 and 10 use the hectometer set, 1
            // the A set, 2 and 9 the N set, 3 the B set, 4 the R set, 6 the S set, and any other
            // position the urban set.
            int ordinal = roadType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    switch (ordinal) {
                        case 2:
                        case 9:
                            // Inside the country branch, a failed Netherlands check means the
                            // Belgium check passed, so the _be resources are used.
                            if (CountryHelper.isNetherlands(roadNumber)) {
                                data = new int[]{R.color.road_type_n_background_nl, R.color.road_type_n_text_nl,
                                        R.dimen.road_type_n_corner_radius_nl, R.color.road_type_n_border_nl, R.dimen.road_type_n_border_width_nl};
                            } else {
                                data = new int[]{R.color.road_type_n_background_be, R.color.road_type_n_text_be,
                                        R.dimen.road_type_n_corner_radius_be, R.color.road_type_n_border_be, R.dimen.road_type_n_border_width_be};
                            }
                            break;
                        case 3:
                            data = new int[]{R.color.road_type_b_background_be, R.color.road_type_b_text_be,
                                    R.dimen.road_type_b_corner_radius_be, R.color.road_type_b_border_be, R.dimen.road_type_b_border_width_be};
                            break;
                        case 4:
                            data = new int[]{R.color.road_type_r_background_be, R.color.road_type_r_text_be,
                                    R.dimen.road_type_r_corner_radius_be, R.color.road_type_r_border_be, R.dimen.road_type_r_border_width_be};
                            break;
                        case 6:
                            data = new int[]{R.color.road_type_s_background, R.color.road_type_s_text,
                                    R.dimen.road_type_s_corner_radius, R.color.road_type_s_border, R.dimen.road_type_s_border_width};
                            break;
                        case 10:
                            data = new int[]{R.color.road_type_hmp_background, R.color.road_type_hmp_text,
                                    R.dimen.road_type_hmp_corner_radius, R.color.road_type_hmp_border, R.dimen.road_type_hmp_border_width};
                            break;
                        default:
                            data = new int[]{R.color.road_type_urban_background, R.color.road_type_urban_text,
                                    R.dimen.road_type_urban_corner_radius, R.color.road_type_urban_border, R.dimen.road_type_urban_border_width};
                            break;
                    }
                } else if (CountryHelper.isNetherlands(roadNumber)) {
                    data = new int[]{R.color.road_type_a_background_nl, R.color.road_type_a_text_nl,
                            R.dimen.road_type_a_corner_radius_nl, R.color.road_type_a_border_nl, R.dimen.road_type_a_border_width_nl};
                } else {
                    data = new int[]{R.color.road_type_a_background_be, R.color.road_type_a_text_be,
                            R.dimen.road_type_a_corner_radius_be, R.color.road_type_a_border_be, R.dimen.road_type_a_border_width_be};
                }
            } else {
                data = new int[]{R.color.road_type_hmp_background, R.color.road_type_hmp_text,
                        R.dimen.road_type_hmp_corner_radius, R.color.road_type_hmp_border, R.dimen.road_type_hmp_border_width};
            }
        }

        backgroundColor = getResources().getColor(data[0]);
        // When highlighted, the text takes the background color, matching the outline drawn below
        // instead of a fill.
        textColor  = this.highlighted ? backgroundColor : getResources().getColor(data[1]);
        roundCorner = getResources().getDimension(data[2]);
        borderColor = getResources().getColor(data[3]);
        borderWidth = getResources().getDimension(data[4]);

        shape.setCornerRadius(roundCorner);
        // Highlighted badges get no fill, only a dashed outline whose dash and gap are each twice
        // its width, so a 2 px border draws 4 px dashes with 4 px gaps. With no configured border,
        // the default width is used in the background color.
        if (this.highlighted) {
            if (borderWidth > 0) {
                shape.setStroke((int)borderWidth, borderColor, 2 * borderWidth, 2 * borderWidth);
            } else {
                float borderWidthDefault = getResources().getDimension(R.dimen.road_default_border_width);
                shape.setStroke((int)borderWidthDefault, backgroundColor, 2 * borderWidthDefault, 2 * borderWidthDefault);
            }
        } else {
            // Normal badges are filled and get a solid border only when the configured width is
            // above zero.
            shape.setColor(backgroundColor);
            if (borderWidth > 0) {
                shape.setStroke((int)borderWidth, borderColor);
            }
        }

        int[] padding = {paddingLeft, paddingTop, paddingRight, paddingBottom};
        // Text longer than five characters gets 8 dp more on the left and on the right; at density
        // 2.0 that adds 16 px per side to the base padding.
        if (value.length() > 5) {
            float pdp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
            padding[0] = padding[0] + (int) (8.0f * pdp);
            padding[2] = padding[2] + (int) (8.0f * pdp);
        }
        setBackground(shape);
        setTextColor(textColor);
        setText(value);

        if (padding.length == 4) {
            setPadding(padding[0], padding[1], padding[2], padding[3]);
        }

        postInvalidate();
    }
}
