package com.bytedance.adsdk.ugeno.function;

import com.bytedance.adsdk.ugeno.event.ActionFactory;

/**
 * Makes the trigger of one name that templates give (core.template.UgenoRegistrar lists them; UgenoManager
 * registers each under its name in event.ActionRegistry).
 */
public abstract class LogUtil2 implements ActionFactory {
    private final String name;

    public LogUtil2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
