/*
 * Lets the user mute two alert categories, index 0 through the traffic-filter box and index 1
 * through the truck box. Each box starts from the stored mute state and writes every change
 * straight back, and the close button cancels the dialog.
 */
package app.dialog.welrenix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;

import lu.rtl.newmedia.rtltrafic.R;

import app.report.types.WelreNixTypesKt;

public class MuteFlitspaalDialog extends Dialog {
    public MuteFlitspaalDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_mute_flitspaal_types);
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) findViewById(R.id.typeTrafficFilterCheckBox);
        AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) findViewById(R.id.typeTruckCheckBox);
        // The states are set before the listeners are attached, so loading them does not trigger a
        // write back.
        appCompatCheckBox.setChecked(WelreNixTypesKt.isCategoryMuted(getContext(), 0));
        appCompatCheckBox2.setChecked(WelreNixTypesKt.isCategoryMuted(getContext(), 1));
        appCompatCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> WelreNixTypesKt.setCategoryMuted(getContext(), isChecked, 0));
        appCompatCheckBox2.setOnCheckedChangeListener((compoundButton, isChecked) -> WelreNixTypesKt.setCategoryMuted(getContext(), isChecked, 1));
        ((Button) findViewById(R.id.closeButton)).setOnClickListener(view -> cancel());
        // Full width but only as tall as its content, applied after setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
