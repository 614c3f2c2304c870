package adapter.reward;

public class PreloadHolder {
    public void onPlayerPrepared() {
    }
    public com.yk.e.callBack.MainAdCallBack adCallBack;
    public Object finished;
    public Object timedOut;
    public void failLoad(String p0) {
    }
    public android.app.Activity activity;
    public Object adId;
    public Object preloadFailed;
    public void fail(String p0) {
    }
}
