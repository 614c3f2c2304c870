package com.bytedance.sdk.component.adexpress.dynamic;

/** A dynamic template that follows its ad's video: the countdown's ticks, the sound state and the video's end. */
public interface AdContextHolder {
    void setTime(CharSequence title, int templateSpecific, int countdown, boolean showCountdown);

    void setTimeUpdate(int remainingTime);

    void setSoundMute(boolean mute);

    void onvideoComplate();
}
