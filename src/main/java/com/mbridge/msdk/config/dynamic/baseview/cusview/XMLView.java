package com.mbridge.msdk.config.dynamic.baseview.cusview;

import com.mbridge.msdk.config.dynamic.baseview.touch.TouchTracker;

import java.util.Map;

/**
 * A view of a dynamic (XML) layout: it records its touches and hands the custom actions its
 * layout names, with their data, to its action listener.
 */
public interface XMLView {

    ActionListener getXmlViewActionListener();

    /** The touch the view last recorded, or null. */
    TouchTracker getTouchEventData();

    /** Told each custom action a dynamic view dispatches. */
    interface ActionListener {
        void onAction(String action, Map<String, Object> data);
    }
}
