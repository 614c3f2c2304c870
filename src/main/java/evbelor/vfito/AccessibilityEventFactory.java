/*
 * Builds a new AccessibilityEvent of the requested event type through a single static method.
 */
package evbelor.vfito;

import android.view.accessibility.AccessibilityEvent;

/** Public wrapper exposing {@code create}. */
public final class AccessibilityEventFactory {

    public static AccessibilityEvent create(int eventType) {
        return new AccessibilityEvent(eventType);
    }
}
