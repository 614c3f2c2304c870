package com.belrenor.download;

/**
 * One video download that AdiSignalProvider keeps by URL. A stopped download can be asked to go on
 * (adplayback.PlayerEventForwarder.onVideoDownloadResume): it is prepared, set running (state 1)
 * and started again through its runner.
 */
public final class VideoDownloadTask {
    public final String url;
    /** 0 stopped, 1 running. */
    public int state;
    public boolean resumeRequested;
    public final Runnable runner;

    public VideoDownloadTask(String url, Runnable runner) {
        this.url = url;
        this.runner = runner;
    }

    public boolean isStopped() {
        return state == 0;
    }

    /** A resumed download starts over from its own request. */
    public void prepareResume() {
        resumeRequested = false;
    }

    public void startDownload() {
        if (runner != null) {
            new Thread(runner).start();
        }
    }
}
