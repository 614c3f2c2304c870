package sg.bigo.ads.api;

/** VideoController, written from its callers in the part. */
public class VideoController {
    public void setBackupLoadCallback(sg.bigo.ads.splash.view.BackupLoadListener p0) {}
    public void setEnabled(boolean p0) {}
    public void setVideoLifeCallback(Object p0) {}
    public static class VideoLifeCallback {
        public void onMuteChange(boolean p0) {}
        public void onVideoEnd() {}
        public void onVideoPause() {}
        public void onVideoPlay() {}
        public void onVideoStart() {}
    }
}
