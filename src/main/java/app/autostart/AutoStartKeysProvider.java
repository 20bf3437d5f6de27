/*
 * A lazy provider for the linked entries. Each invoke parses the stored bluetoothPairs preference
 * JSON into a map and returns the map's key set.
 */
package app.autostart;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config.contract.AppUtils;
import app.misc.PrefKeys;

import nl.talririx.services.autostart.AutoStartDetectionService;

public final class AutoStartKeysProvider extends Lambda implements Function0 {
    public final AutoStartDetectionService service;

    public AutoStartKeysProvider(AutoStartDetectionService paramAutoStartDetectionService) {
        super(0);
        service = paramAutoStartDetectionService;
    }

    @SuppressWarnings("unchecked")
    public final Set invoke() {
        // Only the keys are returned and the map values are dropped. The JSON is read again on
        // every call, so a changed preference shows up on the next invoke.
        return AppUtils.Helpers.jsonToMap(PrefKeys.bluetoothPairs.get(service)).keySet();
    }
}
