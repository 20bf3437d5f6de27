/*
 * Action that focuses the parking code field of ManualLocationFragment and shows the soft keyboard
 * for it through the shared KeyboardFocusHelper.
 */
package app.parking.location;

import app.misc.KeyboardFocusHelper;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.nightmode.NightmodeEditText;

public final class ShowKeyboardAction extends Lambda<Unit> implements Function0<Unit> {
    public final ManualLocationFragment fragment;

    public ShowKeyboardAction(ManualLocationFragment manualLocationFragment) {
        super(0);
        this.fragment = manualLocationFragment;
    }

    @Override
    public Unit invoke() {
        KeyboardFocusHelper keyboardFocusHelper = KeyboardFocusHelper.instance;
        NightmodeEditText nightmodeEditText = (NightmodeEditText) this.fragment.findCachedView(R.id.editParkingCode);
        // findCachedView returns null when the fragment has no view, so running this after the
        // view is destroyed fails this check and never reaches the keyboard helper.
        Intrinsics.checkExpressionValueIsNotNull(nightmodeEditText, "editParkingCode");
        keyboardFocusHelper.showKeyboardFor(nightmodeEditText);
        return Unit.INSTANCE;
    }
}
