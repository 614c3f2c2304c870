/*
 * Fires the listener repeatedly on the main thread through a Handler message loop, either a set
 * number of times or without end. execute reads the count and interval from params and posts the
 * first message after one interval. Each handleMessage then fires once and reschedules while more
 * fires remain.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

public class CountdownAction extends BaseAction implements CallbackHandler.MessageCallback {

    private int repeatCount;
    private int interval = 0;
    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);

    /**
     * Fires still owed after the current one; -1 marks an unlimited run.
     */
    private int remaining = 0;

    public CountdownAction(Context context) {
        super(context);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            Log.d(StringDecoder.decode(8682), StringDecoder.decode(99212) + remaining);
            listener.onAction(rootNode, name, actionInfo.getConfigs());
            // Unlimited: remaining goes -1, -2, and so on, rescheduling each time while interval
            // is non-zero. A count of 3 fires at remaining 3, 2 and 1, then hits 0 and removes the
            // message, giving exactly three fires. An interval of 0 fires once only.
            if (--remaining < 0 && interval != 0) {
                handler.sendEmptyMessageDelayed(1001, interval);
                return;
            }
            if (remaining > 0 && interval != 0) {
                handler.sendEmptyMessageDelayed(1001, interval);
            } else {
                handler.removeMessages(1001);
            }
        }
    }


    @Override
    public boolean execute(Object... args) {
        if (params != null) {
            repeatCount = ParseUtils.parseInt(params.get(StringDecoder.decode(13658)), 0);
            if (repeatCount <= 0) {
                remaining = -1;
            } else {
                remaining = repeatCount;
            }
            interval = ParseUtils.parseInt(params.get(StringDecoder.decode(644)), 0);
        }
        handler.sendEmptyMessageDelayed(1001, interval);
        return true;
    }
}
