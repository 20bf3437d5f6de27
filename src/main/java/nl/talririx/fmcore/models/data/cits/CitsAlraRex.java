package nl.talririx.fmcore.models.data.cits;

import android.content.Context;

import landeto.cits.sdk.core.model.response.AlraRex;

import lu.rtl.newmedia.rtltrafic.R;

import app.report.types.ReportType;

/**
 * Cits AlraRex implementation class used for parsing alraRex to an object used in the
 * application
 */
public final class CitsAlraRex extends CitsBaseReport {

    /**
     * All resources are fixed in the constructor, so every road works report looks the same
     * whatever its content.
     */
    public final int        iconResId;
    public final int        smallIconResId;
    public final ReportType type;
    public final int        pinResId;
    public final int        colorResId;

    /**
     * The category is set to INCIDENT, while the alrarex-specific pin, icon and color are used
     * for display.
     */
    public CitsAlraRex(AlraRex alraRex) {
        super(alraRex);

        this.iconResId = R.drawable.icon_wegwerkzaamheden_small;
        this.smallIconResId = R.drawable.icon_wegwerkzaamheden_small;
        this.type = ReportType.INCIDENT;
        this.pinResId = R.drawable.pin_wegwerkzaamheden;
        this.colorResId = R.color.report_type_alrarex;
    }

    @Override
    public String getDescription(Context context) {
        // Returns an empty string instead of null, so callers always receive a string.
        return "";
    }

    @Override
    public int getIconRes() {
        return smallIconResId;
    }

    @Override
    public int getPinRes() {
        return pinResId;
    }

    @Override
    public int getColorRes() {
        return colorResId;
    }

    @Override
    public ReportType getCategory() {
        return type;
    }

    @Override
    public int getSmallIconRes() {
        return iconResId;
    }
}
