/*
 * Fires the listener once the finger has stayed down for the configured delay, without waiting for
 * the release. A down posts a delayed main-thread message and a release or cancel before it
 * arrives removes it; if it arrives first, handleMessage fires. The delay comes from params on
 * each execute and defaults to 500 ms.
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

public class LongPressAction extends BaseAction implements CallbackHandler.MessageCallback {

    private int delay = 500;

    public LongPressAction(Context context) {
        super(context);
    }

    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);

    private boolean handleTouch(NodeHolder component, MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A second down before the first message arrives posts another message.
                // removeMessages on release clears every pending 1101 message at once.
                handler.sendEmptyMessageDelayed(1101, delay);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                handler.removeMessages(1101);
                break;
            }
        }
        // Always returns false, so every event is reported as not consumed.
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once this has fired, a later release has nothing left to remove and fires nothing more.
        if (msg.what == 1101) {
            if (listener!= null) {
                listener.onAction(rootNode, name, actionInfo.getConfigs());
            }
            if (handler != null) handler.removeMessages(1101);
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
