package ad.nativead;

public class MrecReqCallback {
    public Object callback;
    public Object adData;
    public void onFail(String p0) {
    }
}
