/*
 * Runs when the language restart dialog is confirmed: it applies the chosen language through the
 * fragment and then restarts the app.
 */
package app.settings.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dialog.confirm.ConfirmDialog;
import app.config.contract.AppUtils;
import language.Language;

public final class LanguageRestartAction extends Lambda implements Function1 {
    public final Language language;
    public final LanguageSettingsFragment fragment;

    public LanguageRestartAction(LanguageSettingsFragment languageSettingsFragment, Language language) {
        super(1);
        this.fragment = languageSettingsFragment;
        this.language = language;
    }

    @Override
    public Object invoke(Object obj) {
        // The dialog is passed in as the argument, and a null one fails the check and throws.
        // Applying comes first so the preferences already hold the new language when restartApp
        // runs.
        if (((ConfirmDialog) obj) != null) {
            LanguageSettingsFragment.access$applyLanguage(this.fragment, this.language);
            AppUtils.Helpers.restartApp(this.fragment.getActivity());
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
