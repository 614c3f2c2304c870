/*
 * Notifies a listener after a configured interval, and keeps doing so at that interval while the
 * repeat flag is set. start reads the interval and the repeat flag from the component JSON,
 * resolves the interval against the holder's config, and posts message 1001. Each delivered
 * message calls the listener, then either posts the next 1001 or clears any still queued.
 */
package com.bytedance.adsdk.ugeno.core.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.util.ValueResolver;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;

import org.json.JSONObject;

public class IntervalTimer implements CallbackHandler.MessageCallback {
    private ComponentData data;
    private NodeHolder holder;
    private int intervalMs;
    private boolean repeat;
    private Context context;
    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);
    private ActionListener listener;

    public IntervalTimer(Context context, ComponentData componentData, NodeHolder nodeHolder) {
        this.context = context;
        this.data = componentData;
        this.holder = nodeHolder;
    }

    public void start() {
        if (this.data != null) {
            JSONObject global = this.data.getJson();
            // The second optString argument is the fallback used when the key is absent. The
            // resolved text must parse as whole milliseconds.
            String interval = ValueResolver.resolve(global.optString(StringDecoder.decode(550), StringDecoder.decode(551)), this.holder.getConfig());
            try {
                this.intervalMs = Integer.parseInt(interval);
                // Read only after the interval parses, so a bad interval leaves repeat false and
                // posts nothing.
                this.repeat = global.optBoolean(StringDecoder.decode(552));
                this.handler.sendEmptyMessageDelayed(1001, (long) this.intervalMs);
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (this.listener != null) {
                this.listener.onAction(this.data, this.holder, this.holder);
            }
            if (this.repeat) {
                // The next tick is posted only after the listener returns. Ticks are therefore
                // spaced by the interval plus the listener's run time.
                this.handler.sendEmptyMessageDelayed(1001, (long) this.intervalMs);
            } else {
                // One-shot mode also drops extra 1001 messages, such as those left by calling
                // start twice.
                this.handler.removeMessages(1001);
            }
        }
    }

    public void setListener(ActionListener listener2) {
        this.listener = listener2;
    }
}
