/*
 * Mutes and restores the music stream through AudioManager, remembering the volume from before
 * muting so a later unmute can return to it. muteWithFallback holds all the logic and mute calls
 * it with autoRestore false. savedVolume links the two branches: -1 means no volume is remembered,
 * and every completed restore resets it to -1.
 */
package com.bytedance.sdk.openadsdk.audio;

import android.content.Context;
import android.media.AudioManager;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;

public class AudioVolumeHelper {

    private final AudioManager audioManager;
    private int savedVolume = -1;
    private boolean hasChanged = false;

    public AudioVolumeHelper(Context context) {
        // The service name comes from StringDecoder, and the result is cast to AudioManager, so
        // that name must resolve to a service of that type or the cast throws.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(StringDecoder.decode(2415));
    }

    /**
     * Any Throwable from setStreamVolume is swallowed, so a failed change is silent and the caller
     * still sets hasChanged.
     */
    private void setVolumeSafely(int stream, int volume, int flags) {
        try {
            audioManager.setStreamVolume(stream, volume, flags);
        } catch (Throwable ignored) {
        }
    }

    public int getSavedVolume() {
        return savedVolume;
    }

    public void mute(boolean muted) {
        muteWithFallback(muted, false);
    }

    public void muteWithFallback(boolean muted, boolean autoRestore) {
        if (audioManager == null) {
            return;
        }
        if (muted) {
            int currentVolume = DeviceUtils.getCurrentVolume();
            if (currentVolume != 0) {
                savedVolume = currentVolume;
            } else if (!autoRestore) {
                return;
            }
            setVolumeSafely(AudioManager.STREAM_MUSIC, 0, 0);
            hasChanged = true;
        } else {
            int volumeToSet = savedVolume;
            int flags = 0;
            if (volumeToSet == 0) {
                // The fallback level is a fifteenth of the maximum: a max of 15 gives 1 and 30
                // gives 2, while a max below 15 gives 0.
                volumeToSet = DeviceUtils.getMaxVolume() / 15;
                flags = AudioManager.FLAG_SHOW_UI;
            } else if (volumeToSet == -1) {
                if (!autoRestore) {
                    return;
                }
                volumeToSet = DeviceUtils.getMaxVolume() / 15;
                flags = AudioManager.FLAG_SHOW_UI;
            }
            savedVolume = -1;
            setVolumeSafely(AudioManager.STREAM_MUSIC, volumeToSet, flags);
            hasChanged = true;
        }
    }
}
