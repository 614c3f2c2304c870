/*
 * Runs one action for a component after a delay. schedule reads a delay value from the component's
 * JSON, resolves it against the holder's config, and posts message 1001 to a handler. When that
 * message arrives, handleMessage checks the JSON's type value. On a match it looks up a target
 * node by id from the tree root and runs an ActionRunner with parameters parsed from the JSON.
 * Otherwise it passes the event to the listener set through setListener.
 */
package com.bytedance.adsdk.ugeno.core.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.ActionParams;
import com.bytedance.adsdk.ugeno.core.ActionRunner;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.util.ValueResolver;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;

import org.json.JSONObject;

public class DelayedDispatcher implements CallbackHandler.MessageCallback {
    private ComponentData data;
    private NodeHolder holder;
    private int delayMs;
    private Context context;
    /**
     * Bound to the main looper, so handleMessage, the ActionRunner and the listener all run on the
     * UI thread.
     */
    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);
    private ActionListener listener;

    public DelayedDispatcher(Context context, ComponentData componentData, NodeHolder nodeHolder) {
        this.context = context;
        this.data = componentData;
        this.holder = nodeHolder;
    }

    public void schedule() {
        if (this.data != null) {
            // The raw value may be an expression that ValueResolver fills in from the holder's
            // config. The result must parse as whole milliseconds; for example, "500" posts the
            // message half a second later.
            String delayExpr = ValueResolver.resolve(this.data.getJson().optString(StringDecoder.decode(2625)), this.holder.getConfig());
            try {
                // If the text does not parse, the exception skips both the assignment and the
                // post, so this call schedules nothing.
                this.delayMs = Integer.parseInt(delayExpr);
                this.handler.sendEmptyMessageDelayed(1001, (long) this.delayMs);
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            JSONObject global = this.data.getJson();
            if (TextUtils.equals(global.optString(StringDecoder.decode(185)), StringDecoder.decode(27262))) {
                String actionName = global.optString(StringDecoder.decode(53068));
                // If findById cannot resolve the id, the action is skipped without error.
                NodeHolder actionHolder = this.holder.getRoot(this.holder).findById(actionName);
                if (actionHolder != null) {
                    new ActionRunner(actionHolder.getView(), ActionParams.parse(global.optJSONObject(StringDecoder.decode(53069)), actionHolder)).run();
                }
            } else if (this.listener != null) {
                this.listener.onAction(this.data, this.holder, this.holder);
            }
            // Clears any other pending 1001 messages, such as those from a second schedule call,
            // so one delivery ends them all.
            this.handler.removeMessages(1001);
        }
    }

    public void setListener(ActionListener listener2) {
        this.listener = listener2;
    }
}
