package com.mbridge.msdk.config.dynamic.baseview.cusview;

import com.mbridge.msdk.config.dynamic.baseview.touch.TouchTracker;

import android.view.View;

import java.util.Map;

/**
 * A view of a dynamic (XML) layout: it records its touches and hands the custom actions its
 * layout names, with their data, to its action listener.
 */
public interface XMLView {

    ActionListener getXmlViewActionListener();

    /** The touch the view last recorded, or null. */
    TouchTracker getTouchEventData();

    /** The views of the layout by their text tag (DynamicViewUtils records each tagged child it finds the layout of). */
    Map<String, View> getRenderMap();

    /** The tag the layout's root carries, by which DynamicViewUtils finds a child layout. */
    String getSelfTag();

    /** Told each custom action a dynamic view dispatches. */
    interface ActionListener {
        void onAction(String action, Map<String, Object> data);
    }
}
