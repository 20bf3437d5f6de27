/*
 * Timer task that ends a looping SoundPlayer 10 seconds after preparation. It stops the
 * MediaPlayer and then always runs the normal completion teardown.
 */
package app.audio;

import java.util.TimerTask;

public final class PlayerTimeoutTask extends TimerTask {

    // the owner of this PlayerTimeoutTask
    public final SoundPlayer player;

    public PlayerTimeoutTask(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            SoundPlayer.getPlayer(this.player).stop();
        } catch (Exception e) {
            // A failing stop() is only logged, so the teardown below still runs.
            AudioQueuePlayer.companion.logError("[SoundPlayer] Error stopping media player: " + e);
        }

        this.player.onCompletion(SoundPlayer.getPlayer(this.player));
    }
}
