package ad.nativead;

public class MrecReqCallback {
    public Object callback;
    public com.yk.e.object.MainParams adData;
    public void onFail(String p0) {
    }
}
