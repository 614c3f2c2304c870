package sg.bigo.ads.api;

/** VideoController, written from its callers in the part: the video control an ad hands out (only the members called). */
public interface VideoController {
    void setBackupLoadCallback(sg.bigo.ads.splash.view.BackupLoadListener p0);
    void setEnabled(boolean p0);
    void setVideoLifeCallback(Object p0);

    /** A video's events; a caller overrides those it needs. */
    class VideoLifeCallback {
        public void onMuteChange(boolean p0) {}
        public void onVideoEnd() {}
        public void onVideoPause() {}
        public void onVideoPlay() {}
        public void onVideoStart() {}
    }
}
