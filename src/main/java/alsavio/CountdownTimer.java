package alsavio;

public class CountdownTimer {
    public CountdownTimer(int p0, ad.banner.LoadTimeoutCallback p1) {
    }
    public Object tickTask;
    public Object handler;
    public Object task;
    public CountdownTimer(int p0, alsavio.DebugToolLauncher p1) {
    }
    public Object runnable;
    public CountdownTimer(int p0, app.banner.LoadTimeoutHandler p1) {
    }
    public void cancel() {
    }
}
