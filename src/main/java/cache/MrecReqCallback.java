package cache;

public class MrecReqCallback {
    public MrecReqCallback(com.yk.e.activity.DebugToolActivity p0, com.yk.e.activity.DebugToolActivity p1) {
    }
    public android.app.Activity activity;
}
