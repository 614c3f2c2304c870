package alsavio;

public class SplashCloseClickListener implements android.view.View.OnClickListener {
    public SplashCloseClickListener(com.yk.e.activity.DebugToolActivity p0, String p1, android.widget.ImageView p2) {
    }
}
