package com.bykv.vk.openvk.component.video.api.settings;

/** The video component's settings as the init report carries them (init.SdkInitializer). */
public final class VideoSettings {

    private VideoSettings() {
    }

    /** The player this build plays with: the SDK's MediaPlayer-based one (the name is this class's own). */
    public static String getPlayerVersion() {
        return "media_player";
    }
}
