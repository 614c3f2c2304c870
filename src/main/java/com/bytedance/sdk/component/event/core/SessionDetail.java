package com.bytedance.sdk.component.event.core;

/**
 * The host's session detail that the engine's stats report carries (EventConfig.getSessionDetail; may be null).
 */
public interface SessionDetail {

    String getDetailValue();
}
