/*
 * Fires the listener on release, but only if the finger was held for at least the configured
 * delay. A down posts a delayed main-thread message, and when it arrives handleMessage marks the
 * press as held. A release then fires and clears the flag, while an early release or a cancel
 * removes the pending message so the flag never gets set. The delay is re-read from params on
 * every execute and defaults to 500 ms.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

public class HoldAction extends BaseAction implements CallbackHandler.MessageCallback{

    /**
     * Set only by the delayed message and cleared on every release and cancel.
     */
    private boolean pressed;
    private int delay = 500;

    public HoldAction(Context context) {
        super(context);
    }
    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);

    private boolean handleTouch(NodeHolder component, MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                handler.sendEmptyMessageDelayed(1102, delay);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Example with delay 500: a release 700 ms after down finds pressed true and
                // fires. A release at 300 ms returns false and removes the pending message.
                if (pressed && listener != null) {
                    listener.onAction(rootNode, name, actionInfo.getConfigs());
                    pressed = false;
                    if (handler != null) handler.removeMessages(1102);
                    return true;
                }
                if (handler != null) handler.removeMessages(1102);
                pressed = false;
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (handler != null) handler.removeMessages(1102);
                pressed = false;
                break;
            }
        }
        // Down, cancel and other actions return true.
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1102) {
            pressed = true;
            if (handler != null) handler.removeMessages(1102);
        }
    }

    @Override
    public boolean execute(Object... args) {
        if (args != null && args.length > 0) {
            MotionEvent ev = (MotionEvent) args[0];
            delay = ParseUtils.parseInt(params.get(StringDecoder.decode(2625)), 500);
            return handleTouch(rootNode, ev);
        }
        return false;
    }
}
