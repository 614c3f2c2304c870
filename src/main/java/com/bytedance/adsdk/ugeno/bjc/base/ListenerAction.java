/*
 * Fires a registered event listener: it reads an id from its params, asks the holder's load result
 * for the listener under that id, and calls onEvent with that id. BaseAction.runSubAction builds
 * this action with a one-entry param map to notify its target.
 */
package com.bytedance.adsdk.ugeno.bjc.base;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionConfig;
import com.bytedance.adsdk.ugeno.function.event.ActionState;
import com.bytedance.adsdk.ugeno.function.event.EventListener;
import com.bytedance.adsdk.ugeno.function.event.LoadResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerAction extends BaseAction {
    private List<ActionState> listeners = new CopyOnWriteArrayList<>();

    public ListenerAction(NodeHolder engine, String sourceName, ActionConfig.Item config) {
        super(engine, sourceName, config);
    }

    @Override
    public void execute() {
        if (params != null && params.size() > 0) {
            String id = params.get(StringDecoder.decode(53));
            LoadResult loadResult = engine.getLoadResult();
            if (loadResult != null) {
                // If the load result is null or no listener exists for the id, no event is sent;
                // an absent key passes a null id on.
                EventListener listener = loadResult.getListener(id);
                if (listener != null) {
                    listener.onEvent(id);
                }
            }
        }
    }
}
