package com.bytedance.sdk.openadsdk.core.template.callback;

/**
 * The host's part in a template view's interaction (core/ekn nativeview TouchClickHandler): the state that goes with
 * a click's report, and what runs when the template triggers the interaction.
 */
public interface InteractionHandler {
    String getState();

    void trigger();
}
