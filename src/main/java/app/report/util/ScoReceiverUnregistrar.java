/*
 * Unregisters a Bluetooth SCO broadcast receiver from the stored context when invoked as a
 * zero-argument Kotlin function. A null context skips unregistering and returns null; otherwise
 * the result is Unit, even when unregistering throws, since the exception is only logged.
 */
package app.report.util;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config2.LoggingKt;

import nl.talririx.fmcore.extensions.AudioManager_ExtensionsKt$startBluetoothSco$scoReceiver$1;

public final class ScoReceiverUnregistrar extends Lambda implements Function0 {
    public final AudioManager_ExtensionsKt$startBluetoothSco$scoReceiver$1 scoReceiver;
    public final Context context;

    public ScoReceiverUnregistrar(AudioManager_ExtensionsKt$startBluetoothSco$scoReceiver$1 scoReceiver, Context context) {
        super(0);
        this.scoReceiver = scoReceiver;
        this.context = context;
    }

    @Override
    public Object invoke() {
        Unit unit;
        try {
            Context context = this.context;
            if (context != null) {
                context.unregisterReceiver(this.scoReceiver);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } catch (Exception e) {
            // Catches failures such as a receiver that is no longer registered, so a repeated call
            // logs a message instead of crashing.
            LoggingKt.log("Exception unregistering bluetooth sco receiver: " + e);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
