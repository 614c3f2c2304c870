package runtime.support;

import android.widget.RelativeLayout;

public final class RelativeParamsFactory {
    /**
     * Relative layout params of the size, with the one rule (such as CENTER_IN_PARENT) added.
     */
    public static RelativeLayout.LayoutParams create(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }
}
