/*
 * LinearLayout that fills itself with the license plate instructions layout when inflated from
 * XML.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import lu.rtl.newmedia.rtltrafic.R;

final public class ParkingLicensePlateInstructions extends LinearLayout {

    public ParkingLicensePlateInstructions(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_parking_license_plate_instructions, this);
    }

}
