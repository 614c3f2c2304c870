/*
 * Forwards a custom action from an XMLView to its action listener, along with one flat map of
 * parameters. The map starts from the view's current touch data when present, adding the first
 * pointer's x and y and the current time in milliseconds as strings. The caller's actionData is
 * then laid over it. Nothing happens when the view or its listener is null.
 */
package com.mbridge.msdk.config.dynamic.utils;

import com.StringDecoder;
import com.mbridge.msdk.config.dynamic.baseview.cusview.XMLView;
import com.mbridge.msdk.config.dynamic.baseview.touch.TouchTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * xml自定义action派发
 * 
 */
public class XmlViewActionDispatcher {

    /**
     * action 分发
     * 
     * @param action 自定义的action
     * @param actionData 自定义的params
     */
    public static void dispatchAction(XMLView xmlView, Object action, Map<String, Object> actionData) {
        if (xmlView != null && xmlView.getXmlViewActionListener() != null) {
            TouchTracker touchEventData = xmlView.getTouchEventData();

            HashMap<String, Object> packageData = new HashMap<>();
            // 包含两个部分数据
            // 一部分来源于手指触摸的数据
            // 一部分来源于用户action中的params
            if (touchEventData != null) {
                // 处理手指触摸时的数据数据
                HashMap<String, Object> eventObject = touchEventData.buildEventMap();
                // buildEventMap may return null; then no touch entries, coordinates or time are
                // added.
                if (eventObject != null) {
                    TouchTracker.PointerSample pointerData = touchEventData.getFirstPointer();
                    if (pointerData != null) {
                        String x = pointerData.x + "";
                        eventObject.put(StringDecoder.decode(601), x);
                        String y = pointerData.y + "";
                        eventObject.put(StringDecoder.decode(602), y);
                    }
                    // The timestamp records when the action is dispatched, not when the touch
                    // happened.
                    String time = System.currentTimeMillis() + "";
                    eventObject.put(StringDecoder.decode(13788), time);
                    packageData.putAll(eventObject);
                }

            }
            
            if (actionData != null) {
                // Merged after the touch data, so an action parameter with the same key as a touch
                // entry replaces it.
                packageData.putAll(actionData); // 合并actionData中的数据
            }
            // The action is converted to a string by concatenation, so a null action arrives as
            // "null".
            xmlView.getXmlViewActionListener().onAction(action + "", packageData);
        }

    }
}
