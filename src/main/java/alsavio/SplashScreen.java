package alsavio;

public class SplashScreen implements android.view.View.OnClickListener {
    public SplashScreen(com.yk.e.activity.DebugToolActivity p0, String p1, android.widget.FrameLayout p2, android.widget.ImageView p3) {
    }
    public android.app.Activity activity;
    public Object adLoaded;
    public void showMessage(String p0) {
    }
    public Object statusIcon;
    public android.widget.FrameLayout adContainer;
}
