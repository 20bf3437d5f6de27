/*
 * Rx action applying each emitted flag to one edit text through its static night-mode routine.
 */
package nightmode.binding;

import nl.talririx.views.nightmode.NightmodeEditText;

import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class NightmodeEditTextUpdater<T> implements Action1<Boolean> {
    public final NightmodeEditText text;

    @Override
    public final void call(final Boolean enabled) {
        // A null flag throws here, so the edit text only sees real true or false values.
        Intrinsics.checkNotNullParameter(enabled, "it");
        NightmodeEditText.applyNightmodeTo(this.text, enabled.booleanValue());
    }

    public NightmodeEditTextUpdater(NightmodeEditText text) {
        this.text = text;
    }
}
