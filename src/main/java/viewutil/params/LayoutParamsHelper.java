package viewutil.params;

import android.widget.RelativeLayout;

public final class LayoutParamsHelper {
    /**
     * Relative layout params of the size, with the one rule (such as CENTER_IN_PARENT) added.
     */
    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }
}
