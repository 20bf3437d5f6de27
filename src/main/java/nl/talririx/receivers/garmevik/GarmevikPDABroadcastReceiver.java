/*
 * Handles a RESEND_LOGON_INFO broadcast that carries a JSON userInfo extra. It copies PersNr and
 * Taalcode into AppConfig.keyPrimary and keySecondary, reloads the CITS parking service when both
 * are present and either one differs from the stored value, and then publishes true on the
 * PDA-initialized bus. Its logger comes from the fixed TRUCKMEISTER category and is null outside
 * the Truckmeister flavor, so in other flavors its messages are dropped.
 */
package nl.talririx.receivers.garmevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.bus.GarmevikPdaInitializedBusHolder;
import app.config.flavor.LogCategory;
import app.config3.AppConfig;
import event.bus.EventBusSubscriber;
import app.logging.ReportLogger;
import app.misc.AppVariant;
import app.parking.cits.CitsParkingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

public final class GarmevikPDABroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger memoryLogger = null;

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        if (intent == null) {
            Intrinsics.checkNotNullParameter(null, "intent");
            throw null;
        }

        // Any other action returns before logging, config changes or the bus event.
        if (!Intrinsics.areEqual(intent.getAction(), "be.lucvdc.getuserinfo.RESEND_LOGON_INFO")) return;

        LogCategory logCategory = LogCategory.TRUCKMEISTER;
        if (logCategory == null) {
            Intrinsics.checkNotNullParameter(null, "logType");
            throw null;
        }

        Logger logger = null;
        // Maps each log category to a logger, with INTERCOR and non-Truckmeister flavors leaving
        // it null. Because the category is fixed, only the TRUCKMEISTER branch runs.
        switch (logCategory) {
            case DEFAULT:
                logger = ReportLogger.logger;
                break;
            case NAVIGATION:
                logger = ReportLogger.navigationLogger;
                break;
            case CITS:
                logger = ReportLogger.citsLogger;
                break;
            case DATA_USAGE:
                logger = ReportLogger.dataUsageLogger;
                break;
            case TRUCKMEISTER:
                logger = AppVariant.isTruckmeisterFlavor() ? ReportLogger.truckmeisterLogger : null;
                break;
            case TRUCKMEISTER_TEST_REPORTS:
                logger = AppVariant.isTruckmeisterFlavor() ? ReportLogger.truckmeisterTestLogger : null;
                break;
            case INTERCOR:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (logger != null) {
            logger.info("[BroadcastReceiver] Received Garmevik PDA info");
        }

        try {
            final String userInfo = intent.getStringExtra("userInfo");

            String truckmeisterKeyPrimary = null;
            String truckmeisterKeySecondary = null;

            // Without the userInfo extra both keys stay null. getString throws JSONException when
            // a field is missing, which skips the assignments and the reload.
            if (userInfo != null) {
                final JSONObject jsonObject = new JSONObject(userInfo);

                truckmeisterKeyPrimary = jsonObject.getString("PersNr");
                truckmeisterKeySecondary = jsonObject.getString("Taalcode");
            }

            // Check if the primary and secondary keys are changed.
            boolean shouldReloadTrack = ((truckmeisterKeyPrimary != null) && (truckmeisterKeySecondary != null)) && ((!Intrinsics.areEqual(AppConfig.keyPrimary, truckmeisterKeyPrimary)) || (!Intrinsics.areEqual(AppConfig.keySecondary, truckmeisterKeySecondary)));

            // The keys are overwritten even when null, so a missing extra clears them. The reload
            // decision was made before this, against the old values. For example, stored 12/NL
            // with received 12/FR reloads, while a missing extra clears both keys without a
            // reload.
            AppConfig.keyPrimary = truckmeisterKeyPrimary;
            AppConfig.keySecondary = truckmeisterKeySecondary;

            LogCategory memoryLogCategory = LogCategory.TRUCKMEISTER;
            if (memoryLogCategory == null) {
                Intrinsics.checkNotNullParameter(null, "logType");
                throw null;
            }

            switch (memoryLogCategory) {
                case DEFAULT:
                    memoryLogger = ReportLogger.logger;
                    break;
                case NAVIGATION:
                    memoryLogger = ReportLogger.navigationLogger;
                    break;
                case CITS:
                    memoryLogger = ReportLogger.citsLogger;
                    break;
                case DATA_USAGE:
                    memoryLogger = ReportLogger.dataUsageLogger;
                    break;
                case TRUCKMEISTER:
                    memoryLogger = AppVariant.isTruckmeisterFlavor() ? ReportLogger.truckmeisterLogger : null;
                    break;
                case TRUCKMEISTER_TEST_REPORTS:
                    memoryLogger = AppVariant.isTruckmeisterFlavor() ? ReportLogger.truckmeisterTestLogger : null;
                    break;
                case INTERCOR:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            if (memoryLogger != null) {
                memoryLogger.info("[BroadcastReceiver] Garmevik PDA info updated: PersonalNumber " + AppConfig.keyPrimary + " / LanguageCode " + AppConfig.keySecondary);
            }

            // The reload runs only when new, complete keys differ from the previous ones, so a
            // repeated identical broadcast does not reload.
            if (shouldReloadTrack) {
                CitsParkingService.Companion.getInstance(context).reload();
            }
        }
        catch (final JSONException e) {
            // On a JSON error AppConfig keeps its previous keys and nothing reloads, but execution
            // still reaches the bus event below.
            e.printStackTrace();
        }

        // Send a bus event, to notify the others
        ((EventBusSubscriber) GarmevikPdaInitializedBusHolder.pdaInitialized.getValue()).subject.onNext(true);
    }
}
