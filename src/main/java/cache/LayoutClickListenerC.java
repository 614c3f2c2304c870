package cache;

import android.view.View;

import com.yk.e.activity.DebugToolActivity;

/** The debug tool's back row: a click closes the tool. */
public class LayoutClickListenerC implements View.OnClickListener {
    public final DebugToolActivity activity;

    public LayoutClickListenerC(DebugToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
