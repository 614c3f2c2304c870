package alsavio;

public class SplashIconClickListener implements android.view.View.OnClickListener {
    public SplashIconClickListener(com.yk.e.activity.DebugToolActivity p0, String p1, android.widget.ImageView p2) {
    }
}
