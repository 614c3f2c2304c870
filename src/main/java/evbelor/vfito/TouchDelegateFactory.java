/*
 * Creates accessibility touch delegate info from a map of regions to views.
 */
package evbelor.vfito;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class TouchDelegateFactory {
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        // The map is passed to the platform constructor as given; nothing here checks it.
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }
}
