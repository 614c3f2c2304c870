package com.bytedance.sdk.openadsdk.core.widget;

/**
 * The widget an express ad's click came from (ExpressVideoController.setAdWidget, handed on to AdActionExecutor). No
 * caller in the tree calls a member of it.
 */
public interface AdWidget {
}
