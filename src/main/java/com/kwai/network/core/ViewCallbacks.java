package com.kwai.network.core;

/** What a video view tells its presenters (VideoTextureView.viewListeners): the first frame is shown, so the cover can go. */
public interface ViewCallbacks {
    void hideCover();
}
