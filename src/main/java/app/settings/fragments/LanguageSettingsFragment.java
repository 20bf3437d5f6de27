/*
 * Lets the user choose the app language from the supported list. populateLanguages maps each
 * language's label, written in that language, to a LanguageSelectAction. Picking a row shows a
 * confirm dialog in the chosen language: confirming applies the language and restarts the app, and
 * cancelling repopulates the list. selectedLanguage is shared state: populateLanguages resets it
 * from the stored user language, and applyLanguage compares against it to skip a repeated choice.
 * Views are found through a per-fragment cache that is cleared when the view is destroyed.
 */
package app.settings.fragments;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Iterator;

import lu.rtl.newmedia.rtltrafic.R;

import app.account.AccountManager;
import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.dialog.confirm.ConfirmDialog;
import app.language.LanguageResolver;
import app.parking.data.ParkingDataService;
import app.profile.ProfileSource;
import app.ui.settings.SettingsBaseFragment;
import app.navigation.checker.NavigationPreferences;
import kotlin.jvm.internal.Intrinsics;
import language.Language;

import nl.talririx.services.widgets.RoutePlannerWidget;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

public final class LanguageSettingsFragment extends SettingsBaseFragment {
    /**
     * Maps view ids to found views. It is created on first lookup and emptied in onDestroyView, so
     * views from an earlier view hierarchy are not returned.
     */
    public HashMap _$_findViewCache;
    /**
     * Replaced by the stored user language each time populateLanguages runs with a context.
     */
    public Language selectedLanguage = Language.getDefault();

    public final void populateLanguages() {
        Context context = getContext();
        // Without a context nothing is rebuilt and the list keeps its previous contents.
        if (context != null) {
            LanguageResolver languageResolver = LanguageResolver.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "safeContext");
            this.selectedLanguage = languageResolver.getUserLanguage(context);
            // Keys are labels and values are actions. Being a HashMap, the row order handed to the
            // layout follows hashing rather than the supported list order, and two languages with
            // the same label leave only the later action.
            HashMap hashMap = new HashMap();
            Iterator iterator = Language.getSupported().iterator();
            while (iterator.hasNext()) {
                Language language = (Language) iterator.next();
                Intrinsics.checkNotNullExpressionValue(language, "userLanguage");
                // Each language is named in its own locale, so French appears as "français". Dutch
                // with country "be" is labelled "Vlaams" instead.
                String displayName = (language.equals(Language.DUTCH) && language.country.equals("be")) ? "Vlaams" : language.locale.getDisplayLanguage(language.locale);
                String capitalized = displayName;
                // title-case the first code point
                if (displayName != null) {
                    // An empty label is left as it is.
                    if (!(displayName.length() == 0)) {
                        int codePointAt = displayName.codePointAt(0);
                        int titleCase = Character.toTitleCase(codePointAt);
                        // A new string is built only when title-casing changes the first code
                        // point; for example "français" becomes "Français". The array is sized by
                        // char count, which is always enough because code points never outnumber
                        // chars.
                        if (codePointAt != titleCase) {
                            int length = displayName.length();
                            int[] codePoints = new int[length];
                            codePoints[0] = titleCase;
                            // Advancing by Character.charCount steps over a surrogate pair as two
                            // chars, so the rest of the label is copied one code point at a time.
                            int charCount = Character.charCount(codePointAt) + 0;
                            int count = 1;
                            while (charCount < length) {
                                int nextCodePoint = displayName.codePointAt(charCount);
                                codePoints[count] = nextCodePoint;
                                charCount += Character.charCount(nextCodePoint);
                                count++;
                            }
                            // count is the number of code points written, so unused array slots
                            // are left out of the string.
                            capitalized = new String(codePoints, 0, count);
                        }
                    }
                }
                Intrinsics.checkNotNullExpressionValue(capitalized, "StringUtils.capitalize(u\u2026layLanguageInOwnLanguage)");
                Runnable languageSelectAction = new LanguageSelectAction(language, hashMap, this);
                hashMap.put(capitalized, languageSelectAction);
            }
            ((SettingsMultiCheckLayout) findCachedViewById(R.id.languageMultiCheck)).populate(hashMap, this.selectedLanguage.getDisplayName(context));
        }
    }

    public static final void showRestartDialog(LanguageSettingsFragment fragment, Language language) {
        Context context = fragment.getContext();
        if (context != null) {
            // A configuration holding only the target locale gives a context whose strings come
            // out in the offered language. The dialog's title, message and buttons therefore read
            // in that language, while the dialog itself is built on the fragment's own context.
            Configuration configuration = new Configuration();
            configuration.setLocale(language.locale);
            Context localizedContext = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(context, "safeContext");
            // The app name in the message is read through the fragment, so it is in the current
            // language rather than the offered one.
            ConfirmDialog confirmDialog = new ConfirmDialog(context, localizedContext.getString(R.string.action_restart), localizedContext.getString(R.string.alert_language_change_restart, new Object[]{fragment.getString(com.garvevo.mobilesdk.R.string.app_name)}), false, localizedContext.getString(R.string.action_ok), localizedContext.getString(R.string.cancel), new LanguageRestartAction(fragment, language), null, 128);
            confirmDialog.setOnCancelListener(new LanguageCancelListener(fragment, language));
            confirmDialog.show();
        }
    }

    public static final void access$populateLanguages(LanguageSettingsFragment fragment) {
        fragment.populateLanguages();
    }

    public static final void access$applyLanguage(LanguageSettingsFragment fragment, Language language) {
        Context context = fragment.getContext();
        // Nothing happens without a context, or when the same Language instance is chosen again;
        // the comparison is by reference.
        if (context != null && fragment.selectedLanguage != language) {
            fragment.selectedLanguage = language;
            Intrinsics.checkNotNullExpressionValue(context, "safeContext");
            Language appliedLanguage = null;
            Language supportedLanguage;
            // unsupported languages fall back to the default one
            if (!Language.isSupported(language)) {
                supportedLanguage = Language.getDefault();
            } else {
                supportedLanguage = language;
            }
            if (supportedLanguage != null) {
                // Code and country are stored as two separate forced-locale preferences.
                NavigationPreferences.forceLocale.set(context, supportedLanguage.code);
                NavigationPreferences.forceLocaleCountry.set(context, supportedLanguage.country);
                appliedLanguage = supportedLanguage;
            }
            if (appliedLanguage != null) {
                // A user profile, when the account manager returns one, is sent the new locale
                // tag; otherwise this step is skipped.
                ProfileSource profile = AccountManager.getUserService(context);
                if (profile != null) {
                    profile.updateLocale(appliedLanguage.getLocaleTag());
                }
            }
            ParkingDataService.Companion.getInstance(context).reload();
            ParkingDataService.Companion.getInstance(context).reload();
            // Crashlytics and the analytics event record the requested language, not the fallback
            // that may have been stored.
            Crashlytics.setString("app_language", language.code);
            // refresh the route planner widgets
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, RoutePlannerWidget.class));
            Intent intent = new Intent(context, RoutePlannerWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The update broadcast goes to the widget provider with every one of its instance ids
            // and with forceUpdate set to true.
            intent.putExtra("appWidgetIds", appWidgetIds);
            intent.putExtra("forceUpdate", true);
            context.sendBroadcast(intent);
            Helpers.logEventWithParams("settings - language - change language", new AnalyticsParam[]{new AnalyticsParam("Language", language.locale.toString())});
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or finds it under the fragment's root view and caches it. While
     * getView is null it returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        String title = getString(R.string.screen_settings_home_language_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.scree\u2026ings_home_language_title)");
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // A null inflater fails the not-null check and throws.
            return layoutInflater.inflate(R.layout.fragment_settings_language, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // The view must exist at this point, because populateLanguages looks up
            // languageMultiCheck through getView.
            scrollView = (NightmodeScrollView) findCachedViewById(com.facebook.R.id.scrollView);
            populateLanguages();
            Helpers.logEvent("settings - language - screen");
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }
}
