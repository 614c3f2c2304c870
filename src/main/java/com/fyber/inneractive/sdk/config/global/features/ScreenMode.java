package com.fyber.inneractive.sdk.config.global.features;

/** How much of the screen a video takes; the value is the remote value that selects it. */
public enum ScreenMode {
    FullScreen("full_screen"), Fit("fit");

    public final String value;

    ScreenMode(String value) {
        this.value = value;
    }
}
