/*
 * Listens for Bluetooth SCO audio-state broadcasts and reports the outcome of one connection
 * attempt through onStateChanged: true on connect, false on a disconnect that follows a connecting
 * state. After either report it invokes a callback built from this receiver and its context. The
 * wasConnecting flag links successive broadcasts, so a disconnected state seen before any
 * connecting state produces no report.
 */
package nl.talririx.fmcore.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.audio.AudioQueuePlayer;
import app.report.util.ScoReceiverUnregistrar;

public final class AudioManager_ExtensionsKt$startBluetoothSco$scoReceiver$1 extends BroadcastReceiver {
    /**
     * Set on the connecting state and never cleared here, so every later disconnect reports false.
     */
    public boolean wasConnecting;
    public final Function1 onStateChanged;

    public AudioManager_ExtensionsKt$startBluetoothSco$scoReceiver$1 (Function1 onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Function0<Unit> unregister = new ScoReceiverUnregistrar(this, context);
        if(Intrinsics.areEqual(intent != null?intent.getAction():null, "android.media.ACTION_SCO_AUDIO_STATE_UPDATED")) {
            // -1 is the default when the extra is absent and also the value of
            // SCO_AUDIO_STATE_ERROR, so both land in the first case, which is handled like a
            // disconnect.
            int audioState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
            switch(audioState) {
                case -1:
                    AudioQueuePlayer.Companion.log("Bluetooth Sco is disconnected.");
                    if(this.wasConnecting) {
                        this.onStateChanged.invoke(Boolean.valueOf(false));
                        unregister.invoke();
                    }
                    break;
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    AudioQueuePlayer.Companion.log("Bluetooth Sco is disconnected.");
                    if(this.wasConnecting) {
                        this.onStateChanged.invoke(Boolean.valueOf(false));
                        unregister.invoke();
                    }
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    AudioQueuePlayer.Companion.log("Bluetooth Sco is connected.");
                    this.onStateChanged.invoke(Boolean.valueOf(true));
                    unregister.invoke();
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    AudioQueuePlayer.Companion.log("Bluetooth Sco is connecting.");
                    this.wasConnecting = true;
            }

        }
    }
}
