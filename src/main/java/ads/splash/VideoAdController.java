package ads.splash;

public class VideoAdController {
    public boolean videoStarted;
    public Object isPlaying;
    public android.app.Activity activity;
    public Object adPlayer;
    public Object videoContainer;
    public Object adData;
    public Object videoClickListener;
    public boolean hasVoice;
    public Object adCallback;
    public Object countdownTimer;
    public Object isPrepared;
    public void onPlayerPrepared() {
    }
    public int countdown;
    public Object countdownText;
    public void reportEvent(Object p0, int p1) {
    }
}
