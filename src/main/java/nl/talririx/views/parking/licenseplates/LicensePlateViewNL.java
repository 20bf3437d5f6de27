/*
 * Shows a license plate by inflating a fixed layout into this LinearLayout and writing a formatted
 * code into one text view of it. setLicensePlateCode formats the raw code with
 * LicensePlateKt.formatPlate and gets the text view through the id-keyed view cache, so repeated
 * calls reuse a single lookup; a null code leaves the current text as it is.
 */
package nl.talririx.views.parking.licenseplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.licenseplate.LicensePlateKt;

public final class LicensePlateViewNL extends LinearLayout {
    public HashMap _$_findViewCache;

    /**
     * Creates the cache on first use, then returns the stored view for the id or finds and stores
     * it; a null lookup is stored, yet it is retried on the next call because get then returns
     * null.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public LicensePlateViewNL(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (attributeSet != null) {
            inflate(context, R.layout.view_license_plate_nl, this);
        } else {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
    }

    public final void setLicensePlateCode(String code) {
        if (code != null) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.licensePlateLicenseCodeTv);
            Intrinsics.checkExpressionValueIsNotNull(textView, "licensePlateLicenseCodeTv");
            textView.setText(LicensePlateKt.formatPlate(code));
        }
    }
}
