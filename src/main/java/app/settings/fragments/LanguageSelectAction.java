/*
 * Row action for one language in the language list. Running it opens the restart confirmation for
 * that language instead of applying the language directly.
 */
package app.settings.fragments;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import language.Language;

public final class LanguageSelectAction implements Runnable {
    public final Language language;
    public final LanguageSettingsFragment owner;

    public LanguageSelectAction(Language language, HashMap hashMap, LanguageSettingsFragment languageSettingsFragment) {
        this.language = language;
        this.owner = languageSettingsFragment;
    }

    @Override
    public final void run() {
        LanguageSettingsFragment languageSettingsFragment = this.owner;
        Language userLanguage = this.language;
        // The language must be non-null before the dialog is built from its locale.
        Intrinsics.checkNotNullExpressionValue(userLanguage, "userLanguage");
        LanguageSettingsFragment.showRestartDialog(languageSettingsFragment, userLanguage);
    }
}
