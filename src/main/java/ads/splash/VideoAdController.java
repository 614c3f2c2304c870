package ads.splash;

public class VideoAdController {
    public boolean videoStarted;
    public Object isPlaying;
    public android.app.Activity activity;
    public com.yk.e.pl.BaseAdPlayer adPlayer;
    public android.widget.FrameLayout videoContainer;
    public com.yk.e.object.MainParams adData;
    public Object videoClickListener;
    public boolean hasVoice;
    public com.yk.e.callBack.MainSplashAdCallBack adCallback;
    public alsavio.CountdownTimer countdownTimer;
    public Object isPrepared;
    public void onPlayerPrepared() {
    }
    public int countdown;
    public android.widget.TextView countdownText;
    public void reportEvent(Object p0, int p1) {
    }
}
