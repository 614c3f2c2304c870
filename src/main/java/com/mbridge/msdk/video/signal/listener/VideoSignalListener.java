package com.mbridge.msdk.video.signal.listener;

/** What a video signal tells the one who set it on the signal (BaseVideoSignal: a campaign click, true in click mode 2). */
public interface VideoSignalListener {
    void onClick(boolean z);
}
