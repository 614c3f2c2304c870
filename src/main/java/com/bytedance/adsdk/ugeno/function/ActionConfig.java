package com.bytedance.adsdk.ugeno.function;

import java.util.HashMap;
import java.util.Map;

/** The actions a template writes as URLs ("type://name?key=value"). */
public class ActionConfig {

    /**
     * One action: its type (the URL's scheme), the function it names (the host), its alias (the
     * two together), the URL it came from and its parameters.
     */
    public static class Item {
        private String type;
        private String name;
        private String alias;
        private String rawUrl;
        private Map<String, String> params = new HashMap<>();

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setRawUrl(String rawUrl) {
            this.rawUrl = rawUrl;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }
}
