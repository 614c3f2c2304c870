/*
 * Touch listener whose return value, which tells Android whether the event was consumed, comes
 * from yc.a for the view and event.
 */
package evbelor.vfito;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDelegateListener implements View.OnTouchListener {
    public TouchDelegateListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = com.inmobi.media.yc.a(view, event);
        return handled;
    }

    public TouchDelegateListener(int i) {}
}
