package cache;

public class LayoutClickListenerA implements android.view.View.OnClickListener {
    public LayoutClickListenerA(com.yk.e.activity.DebugToolActivity p0) {
    }
}
