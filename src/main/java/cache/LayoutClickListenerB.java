package cache;

public class LayoutClickListenerB implements android.view.View.OnClickListener {
    public LayoutClickListenerB(com.yk.e.activity.DebugToolActivity p0) {
    }
}
