/*
 * Rx action that SoundPlayer subscribes to the media-player event bus. It turns PlaybackAction
 * events into control of that player's MediaPlayer: PAUSE pauses, RESUME starts, and STOP runs the
 * full teardown.
 */
package app.audio;

import app.event.bus.PlaybackAction;
import rx.functions.Action1;

public final class PlayerStateListener<T> implements Action1 {

    // owner of this player state listener
    public final SoundPlayer player;

    public PlayerStateListener(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void call(Object event) {
        // The cast means every event on this bus must be a PlaybackAction; a null event is
        // ignored.
        PlaybackAction p = (PlaybackAction) event;
        if (p != null) {
            switch (p) {
                case PAUSE:
                    SoundPlayer.getPlayer(player).pause();
                    break;
                case RESUME:
                    SoundPlayer.getPlayer(player).start();
                    break;
                case STOP:
                    // STOP goes through onCompletion instead of stop(), so the player is released,
                    // the subscription dropped and onFinished called.
                    player.onCompletion(SoundPlayer.getPlayer(player));
                    break;
            }
        }
    }
}
