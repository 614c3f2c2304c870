package com.belrenor.adview;

import android.os.Handler;
import android.os.Looper;

import com.belrenor.sdk.basead.ui.PlayerView;

/**
 * The player view's progress thread (started by PlayerEventHandler once the player is ready and
 * playing): while the view's progressRunning holds, every 200 ms it has the main thread, where the
 * player lives, tell the position to the view's callback and the host's listener with the
 * quartiles passed. A player that can no longer be read ends the monitor with a playback error
 * (PlayerErrorRunnable).
 */
public final class PlaybackMonitor implements Runnable {
    public static final long INTERVAL_MS = 200;

    public final PlayerView player;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlaybackMonitor(PlayerView player) {
        this.player = player;
    }

    @Override
    public void run() {
        while (player.progressRunning) {
            mainHandler.post(this::tick);
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            player.elapsedTime += INTERVAL_MS;
        }
    }

    /** One progress step, on the main thread. */
    public void tick() {
        if (!player.progressRunning) {
            return;
        }
        long position;
        try {
            position = player.getCurrentPosition();
        } catch (RuntimeException e) {
            player.stopMonitor();
            new PlayerErrorRunnable(this).run();
            return;
        }
        if (player.callback != null) {
            player.callback.onProgress(position);
        }
        if (player.listener != null) {
            player.listener.onVideoProgress(position);
            int[] marks = {player.firstQuartile, player.midpoint, player.thirdQuartile};
            while (player.quartilesReported < 3 && marks[player.quartilesReported] > 0 && position >= marks[player.quartilesReported]) {
                player.quartilesReported++;
                player.listener.onVideoQuartile(25 * player.quartilesReported);
            }
        }
    }
}
