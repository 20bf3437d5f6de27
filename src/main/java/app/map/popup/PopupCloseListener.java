/*
 * Click handler that stops the owner's speech recognizer and then dismisses its popup window.
 * Listening is stopped first, so it ends even when popupWindow is unset and the access exception
 * is thrown instead of the dismiss.
 */
package app.map.popup;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupCloseListener implements View.OnClickListener {
    public final SpeechRecognizerWrapper owner;

    @Override
    public final void onClick(View view) {
        SpeechRecognizerWrapper speechRecognizerWrapper = this.owner;
        speechRecognizerWrapper.speechRecognizer.stopListening();
        final PopupWindow popupWindow = speechRecognizerWrapper.popupWindow;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
        }
        popupWindow.dismiss();
    }

    public PopupCloseListener(SpeechRecognizerWrapper receiver) {
        owner = receiver;
    }
}
