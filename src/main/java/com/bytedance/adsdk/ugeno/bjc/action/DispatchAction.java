/*
 * Subscribes itself to a named event channel in the root node's registry and notifies its listener
 * whenever that channel delivers an event. execute looks up the channel by the action's name,
 * creating and registering a DefaultEventChannel when none exists, so later actions with the same
 * name join the same channel.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;
import android.util.Log;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.event.bus.DefaultEventChannel;
import com.bytedance.adsdk.ugeno.event.bus.EventChannel;
import com.bytedance.adsdk.ugeno.event.bus.EventRegistry;
import com.bytedance.adsdk.ugeno.event.bus.EventSubscriber;

public class DispatchAction extends BaseAction implements EventSubscriber {

    private EventChannel target;

    public DispatchAction(Context context) {
        super(context);
    }

    @Override
    public void onEvent(String str) {
        Log.d(StringDecoder.decode(8682), StringDecoder.decode(99205));
        listener.onAction(rootNode, name, actionInfo.getConfigs());
    }

    @Override
    public boolean execute(Object... objs) {
        // Without a registry nothing subscribes. The return value is false either way.
        EventRegistry na = rootNode.getEventRegistry();
        if (na != null) {
            target = na.getChannel(name);
            if (target != null) {
                target.subscribe(this);
            } else {
                target = new DefaultEventChannel();
                na.putChannel(name, target);
                target.subscribe(this);
            }
        }
        return false;
    }
}
