/*
 * Feature that maps one string setting to a PlaybackMode constant, looked up under a decoded name
 * with NONE's key as the default.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class PlaybackModeFeature extends BaseFeature {
    public static final PlaybackMode defaultMode = PlaybackMode.NONE;

    public PlaybackModeFeature() {
        super(StringDecoder.decode(13810));
    }

    @Override
    public final BaseFeature copy() {
        PlaybackModeFeature playbackModeFeature = new PlaybackModeFeature();
        super.copyTo(playbackModeFeature);
        return playbackModeFeature;
    }

    public final PlaybackMode getMode() {
        String defaultKey = defaultMode.mKey;
        String value = getString(StringDecoder.decode(28353), defaultKey);
        // The first constant whose mKey equals the value, ignoring case, wins.
        for (PlaybackMode playbackMode : PlaybackMode.values()) {
            if (value.equalsIgnoreCase(playbackMode.mKey)) {
                return playbackMode;
            }
        }
        // An unrecognised value gives NONE, the same result as an unset setting, so the two cannot
        // be told apart here.
        return PlaybackMode.NONE;
    }
}
