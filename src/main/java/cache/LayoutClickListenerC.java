package cache;

public class LayoutClickListenerC implements android.view.View.OnClickListener {
    public LayoutClickListenerC(com.yk.e.activity.DebugToolActivity p0) {
    }
}
