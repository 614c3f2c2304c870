/*
 * Turns many named bridge actions into messages for a PlayableWidget. registerAll creates one
 * handler for each action key, and each handler stores the same decoded string as its actionName,
 * so the key a call arrives under matches the name it reports. nb wraps the incoming JSON in a new
 * PlayableWidget.BridgeMessage with a fixed type, that name and the params. It passes the message
 * to handleMessage with the constant 3 and returns whatever comes back. The type argument of nb is
 * not read; the action comes from the instance.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bjc;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;

import org.json.JSONObject;

public class EventLogHandler extends bjc<JSONObject, JSONObject> {
    private final PlayableWidget adController;
    /**
     * The name this instance reports, fixed at construction. Several instances share one widget
     * but differ only in this field.
     */
    private final String actionName;

    public EventLogHandler(String actionName, PlayableWidget adController) {
        this.adController = adController;
        this.actionName = actionName;
    }

    /**
     * Registers 34 handlers, each a separate instance sharing the one widget. Within each line the
     * same decoded index appears twice, once as the registry key and once as the actionName. To
     * add an action, add one line using the same index in both places. If the two differ, the
     * handler is reached under one key but reports another name.
     */
    public static void registerAll(BridgeBuilder2 registry, PlayableWidget adController) {
        registry.addHandler(StringDecoder.decode(14039), new EventLogHandler(StringDecoder.decode(14039), adController));
        registry.addHandler(StringDecoder.decode(2525), new EventLogHandler(StringDecoder.decode(2525), adController));
        registry.addHandler(StringDecoder.decode(67887), new EventLogHandler(StringDecoder.decode(67887), adController));
        registry.addHandler(StringDecoder.decode(13884), new EventLogHandler(StringDecoder.decode(13884), adController));
        registry.addHandler(StringDecoder.decode(67873), new EventLogHandler(StringDecoder.decode(67873), adController));
        registry.addHandler(StringDecoder.decode(67874), new EventLogHandler(StringDecoder.decode(67874), adController));
        registry.addHandler(StringDecoder.decode(67898), new EventLogHandler(StringDecoder.decode(67898), adController));
        registry.addHandler(StringDecoder.decode(67902), new EventLogHandler(StringDecoder.decode(67902), adController));
        registry.addHandler(StringDecoder.decode(67899), new EventLogHandler(StringDecoder.decode(67899), adController));
        registry.addHandler(StringDecoder.decode(67892), new EventLogHandler(StringDecoder.decode(67892), adController));
        registry.addHandler(StringDecoder.decode(67889), new EventLogHandler(StringDecoder.decode(67889), adController));
        registry.addHandler(StringDecoder.decode(67896), new EventLogHandler(StringDecoder.decode(67896), adController));
        registry.addHandler(StringDecoder.decode(14037), new EventLogHandler(StringDecoder.decode(14037), adController));
        registry.addHandler(StringDecoder.decode(14038), new EventLogHandler(StringDecoder.decode(14038), adController));
        registry.addHandler(StringDecoder.decode(67894), new EventLogHandler(StringDecoder.decode(67894), adController));
        registry.addHandler(StringDecoder.decode(67900), new EventLogHandler(StringDecoder.decode(67900), adController));
        registry.addHandler(StringDecoder.decode(67885), new EventLogHandler(StringDecoder.decode(67885), adController));
        registry.addHandler(StringDecoder.decode(22821), new EventLogHandler(StringDecoder.decode(22821), adController));
        registry.addHandler(StringDecoder.decode(67890), new EventLogHandler(StringDecoder.decode(67890), adController));
        registry.addHandler(StringDecoder.decode(67895), new EventLogHandler(StringDecoder.decode(67895), adController));
        registry.addHandler(StringDecoder.decode(67886), new EventLogHandler(StringDecoder.decode(67886), adController));
        registry.addHandler(StringDecoder.decode(8729), new EventLogHandler(StringDecoder.decode(8729), adController));
        registry.addHandler(StringDecoder.decode(67904), new EventLogHandler(StringDecoder.decode(67904), adController));
        registry.addHandler(StringDecoder.decode(67893), new EventLogHandler(StringDecoder.decode(67893), adController));
        registry.addHandler(StringDecoder.decode(67901), new EventLogHandler(StringDecoder.decode(67901), adController));
        registry.addHandler(StringDecoder.decode(88447), new EventLogHandler(StringDecoder.decode(88447), adController));
        registry.addHandler(StringDecoder.decode(67888), new EventLogHandler(StringDecoder.decode(67888), adController));
        registry.addHandler(StringDecoder.decode(67905), new EventLogHandler(StringDecoder.decode(67905), adController));
        registry.addHandler(StringDecoder.decode(67891), new EventLogHandler(StringDecoder.decode(67891), adController));
        registry.addHandler(StringDecoder.decode(67770), new EventLogHandler(StringDecoder.decode(67770), adController));
        registry.addHandler(StringDecoder.decode(6801), new EventLogHandler(StringDecoder.decode(6801), adController));
        registry.addHandler(StringDecoder.decode(67903), new EventLogHandler(StringDecoder.decode(67903), adController));
        registry.addHandler(StringDecoder.decode(67897), new EventLogHandler(StringDecoder.decode(67897), adController));
        registry.addHandler(StringDecoder.decode(6399), new EventLogHandler(StringDecoder.decode(6399), adController));
    }

    @Override
    public JSONObject nb(String type, JSONObject json, bme message) throws Exception {
        // A new message object is built for every call, so separate calls never share these
        // fields.
        PlayableWidget.BridgeMessage info = new PlayableWidget.BridgeMessage();
        // The type is the same fixed decoded string for every action; only the name and the params
        // differ between actions.
        info.type = StringDecoder.decode(8112);
        info.name = actionName;
        info.params = json;
        // Every action passes the same constant 3, and the value handleMessage returns is sent
        // back unchanged as the bridge reply.
        return adController.handleMessage(info, 3);
    }
}
