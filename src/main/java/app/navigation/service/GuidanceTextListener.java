/*
 * Turns guidance text from the navigation SDK into an on-screen message and, when conditions
 * allow, a spoken audio item. The text is shown whenever a current route exists. It is queued for
 * speech only when both app features are enabled and either the drive state is not IDLE or more
 * than 20 seconds have passed since the route started. Before queueing, every Roman-numeral token
 * is rewritten as decimal digits in a working copy of the text.
 */
package app.navigation.service;

import android.os.SystemClock;

import com.valsaren.sdk.routenavigation.GuidanceListener;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.audio.AudioQueuePlayer;
import app.config2.ConfigAccess;
import app.route.model.DriveState;
import app.navigation.checker.NavigationLog;
import app.state.HmpState;
import app.settings.AppSettingsAccessor;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class GuidanceTextListener implements GuidanceListener {
    public final NavigationService manager;

    public GuidanceTextListener(NavigationService manager) {
        this.manager = manager;
    }

    @Override // com.valsaren.sdk.routenavigation.GuidanceListener
    public final void onGuidanceTextReady(String textToSpeechGuidance) {
        String spokenText = textToSpeechGuidance;
        // Without a current route the text is neither shown nor spoken.
        if (NavigationService.getCurrentRoute(this.manager) != null) {
            NavigationService navigationService = this.manager;
            navigationService.showMessage(textToSpeechGuidance);
            // Math.abs keeps the elapsed time positive either way. For example, with the state
            // IDLE and the route started 12 s ago the text stays silent, but at 21 s it is spoken.
            if (((AppSettingsAccessor) ConfigAccess.getServiceProvider()).isLocationFeatureEnabled(this.manager.context) && ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).isGeoFeatureEnabled(this.manager.context) && (HmpState.hmpDirection != DriveState.IDLE || Math.abs(SystemClock.elapsedRealtime() - NavigationService.getRouteStartTime(this.manager)) > TimeUnit.SECONDS.toMillis(20))) {
                StringBuilder append = new StringBuilder().append("Guidance text ready: \"");
                NavigationLog.logInfo(append.append(textToSpeechGuidance).append('\"').toString());
                AudioQueuePlayer instance = AudioQueuePlayer.Companion.getInstance(this.manager.context);
                // Replace Roman numerals in the text with their decimal value
                Regex regularExpression = new Regex("(?<!/)((CM|CD)|(D)?(C){0,3})((XC|XL)|(L)?(X){0,3})((IX|IV)|(V)?(I){0,3})(?=(\\s|[\\.,;:-])|$)", RegexOption.IGNORE_CASE);
                // Matches are taken from the original text, while replacements accumulate in
                // spokenText. The pattern skips tokens that follow a '/' and requires whitespace,
                // punctuation or the end of the text after the token.
                for (Iterator iterator = regularExpression.findAll(textToSpeechGuidance, 0).iterator(); iterator.hasNext(); ) {
                    MatchResult searchMatch = (MatchResult) iterator.next();
                    // Every group in the pattern is optional, so findAll also yields empty
                    // matches, and those are skipped here.
                    if (!Intrinsics.areEqual(searchMatch.getValue(), "")) {
                        String romanInput = searchMatch.getValue();
                        // The anchored check also allows M. A token that fails it keeps its own
                        // text and is replaced by itself below.
                        if (new Regex("^M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3})$", RegexOption.IGNORE_CASE).containsMatchIn(romanInput)) {
                            Pair[] arrayMain = {new Pair<>('M', 1000), new Pair<>('D', 500), new Pair<>('C', 100), new Pair<>('L', 50), new Pair<>('X', 10), new Pair<>('V', 5), new Pair<>('I', 1)};
                            int length = romanInput.length();
                            int pairSum = 0;
                            int lastSymbolValue = 0;
                            for (int index = 0; index < length; index++) {
                                char symbol = romanInput.charAt(index);
                                for (Pair pair : arrayMain) {
                                    char pairSymbol = (Character) pair.getFirst();
                                    int pairValue = ((Number) pair.getSecond()).intValue();
                                    if (Character.toUpperCase(symbol) == pairSymbol) {
                                        if (lastSymbolValue != 0 && lastSymbolValue < pairValue) {
                                            pairSum -= lastSymbolValue;
                                        } else {
                                            pairSum += lastSymbolValue;
                                        }
                                        lastSymbolValue = pairValue;
                                    }
                                }
                            }
                            romanInput = String.valueOf(pairSum + lastSymbolValue);
                        }
                        // The match holds only the letters I, V, X, L, C and D, so it needs no
                        // escaping. The word-boundary form replaces every case-insensitive
                        // whole-word occurrence in spokenText at once.
                        StringBuilder sb2 = new StringBuilder("\\b");
                        sb2.append(searchMatch.getValue());
                        sb2.append("(?=(\\s|[\\.,;:-])|$)");
                        Regex searchRegex = new Regex(sb2.toString(), RegexOption.IGNORE_CASE);
                        spokenText = searchRegex.replace(spokenText, romanInput);
                        if (!regularExpression.containsMatchIn(spokenText)) {
                            break;
                        }
                    }
                }
                AudioQueuePlayer player = instance;
                String customAudioFileName = spokenText;
                // A null text becomes an empty string before it is queued.
                if (customAudioFileName == null) {
                    customAudioFileName = "";
                }
                // Mask 6 tells the Kotlin default-argument bridge to use the declared defaults for
                // the second and third parameters, so the nulls passed here are not used.
                AudioQueuePlayer.enqueue$default(player, customAudioFileName, null, null, 6);
            }
        }
    }
}
