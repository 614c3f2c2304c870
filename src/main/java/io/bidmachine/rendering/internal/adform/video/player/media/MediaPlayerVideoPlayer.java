/*
 * Plays a video from a Uri through an Android MediaPlayer and shows it in a MediaPlayerView,
 * adapting that player to the VideoPlayer base class. The constructor wires four MediaPlayer
 * callbacks and one view callback, and each of them forwards to a notify method of the base class.
 * A caller sets the data source and then calls prepare. Preparation finishes asynchronously in
 * PreparedListener, after which start, pause, seek and stop act on the same player. Volume is kept
 * in a field as well as pushed to the player, and progress tracking is started on playback start
 * and stopped on pause.
 */
package io.bidmachine.rendering.internal.adform.video.player.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.SigL360;

import io.bidmachine.rendering.internal.adform.video.player.VideoPlayer;
import io.bidmachine.rendering.model.Error;

import java.io.IOException;

public class MediaPlayerVideoPlayer extends VideoPlayer {

    private final Context context;
    private final MediaPlayer mediaPlayer;
    private final MediaPlayerView playerView;

    private float volume = 1.0f;

    public MediaPlayerVideoPlayer(final Context context) {
        // The application context is stored because setDataSource later uses it to open each URI.
        this.context = context.getApplicationContext();
        this.mediaPlayer = new MediaPlayer();

        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build());

        // The listeners are inner classes, so every callback reaches the notify methods of this
        // instance.
        mediaPlayer.setOnPreparedListener(new PreparedListener());
        mediaPlayer.setOnErrorListener(new ErrorListener());
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener());
        mediaPlayer.setOnCompletionListener(new CompletionListener());

        playerView = new MediaPlayerView(context);
        playerView.setListener(new PlayerListenerImpl());
        playerView.setMediaPlayer(mediaPlayer);
    }

    @Override
    public void release() {
        // The base class is released first, then the view, and the player is reset before it is
        // released; after this the MediaPlayer cannot be used again.
        super.release();
        playerView.release();
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    @Override
    public void pausePlayback() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void startPlayback() {
        mediaPlayer.start();
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public void seekTo(final long millis) {
        // The long is narrowed to int, so positions above Integer.MAX_VALUE milliseconds wrap.
        mediaPlayer.seekTo((int) millis);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setDataSource(Uri uri) throws IOException {
        // MediaPlayer accepts setDataSource only in its idle state, so reset lets a second call
        // with a new uri work; an IOException from opening the uri reaches the caller.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void prepare() {
        // Returns at once; success is reported later through PreparedListener and failure through
        // ErrorListener.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void stopPlayback() {
        mediaPlayer.stop();
    }

    @Override
    public View getView() {
        return playerView;
    }

    @Override
    public void onPlaybackStarted() {
        super.onPlaybackStarted();
        startProgressTracking();
    }

    @Override
    public void onPlaybackPaused() {
        super.onPlaybackPaused();
        stopProgressTracking();
    }

    @Override
    public void applyVolume(final float volume) {
        // The same level is applied to the left and right channels.
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void setVolume(final float volume) {
        // getVolume returns this stored value, not a value read back from the MediaPlayer.
        this.volume = volume;
        super.setVolume(volume);

        onVolumeChanged(volume);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    public class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            notifySeekCompleted(getSeekPosition());
        }
    }

    public class PreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Seeking to 1 ms makes the player fire onSeekComplete later, so SeekCompleteListener
            // reports a finished seek soon after notifyPrepared.
            mediaPlayer.seekTo(1);
            notifyPrepared();
        }
    }

    public class ErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            notifyError(new Error(SigL360.d(46157) + what + SigL360.d(46158) + extra + SigL360.d(323)));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    }

    public class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            notifyCompleted();
        }
    }

    public class PlayerListenerImpl implements PlayerListener {

        @Override
        public void onViewError() {
            // View errors are reported only once the player is prepared; earlier ones are dropped.
            if (isPrepared()) {
                notifyPlaybackError(new Error(SigL360.d(46156)));
            }
        }
    }
}
