package com.bytedance.adsdk.ugeno.function.action;

import java.util.Map;

/** A node's function action as its host hears it (ActionListener.onEvent): its name and parameters. */
public class ActionEvent {
    private final String name;
    private final Map<String, String> params;

    public ActionEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
