/*
 * When the restart dialog is cancelled, rebuilds the language list from the stored user language,
 * so the checked row goes back to the language still in effect.
 */
package app.settings.fragments;

import android.content.DialogInterface;

import language.Language;

public final class LanguageCancelListener implements DialogInterface.OnCancelListener {
    public final LanguageSettingsFragment fragment;

    public LanguageCancelListener(LanguageSettingsFragment languageSettingsFragment, Language language) {
        this.fragment = languageSettingsFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LanguageSettingsFragment.access$populateLanguages(this.fragment);
    }
}
