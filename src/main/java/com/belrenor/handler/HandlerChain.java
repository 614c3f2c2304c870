package com.belrenor.handler;

/**
 * The event handler that the video, end card and template views hold (AnythinkVideoView.e_3,
 * AnythinkH5EndCardView.e_3, AnythinkBaseView.eventHandler): they dispatch their player and page
 * events to it by code (10-15 playback, 100-131 end card page) with a payload (text or JSON).
 * The one who shows the views hands it in.
 */
public abstract class HandlerChain {
    public abstract void dispatch(int code, Object payload);
}
