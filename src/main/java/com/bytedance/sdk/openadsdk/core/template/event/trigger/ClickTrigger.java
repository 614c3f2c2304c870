package com.bytedance.sdk.openadsdk.core.template.event.trigger;

import android.content.Context;

import com.bytedance.adsdk.ugeno.function.trigger.GenericAction;

/** The trigger of a click on a template's node: every click fires its listener. */
public class ClickTrigger extends GenericAction {

    public ClickTrigger(Context context) {
        super(context);
    }
}
