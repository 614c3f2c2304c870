/*
 * Forwards view touch events to a static onTouch handler in another class.
 */
package evbelor.vfito;

import android.view.MotionEvent;
import android.view.View;

public final class ClickTouchListener implements View.OnTouchListener {
    public ClickTouchListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean comes from the delegate, so it alone decides whether the event
        // counts as consumed.
        return com.applovin.impl.c2.onTouch(view, motionEvent);
    }

    public ClickTouchListener(int i) {}
}
