package com.bytedance.sdk.component.adexpress.dynamic;

/** A view of a dynamic template that follows the template's sound state. */
public interface MuteListener {
    void setSoundMute(boolean mute);

    boolean isAutoPlay();
}
