package com.mbridge.msdk.config.component.common.express.entities;

/** A reference to a value: the key it is kept under, the container that holds it, and the value assigned to it. */
public class NamedBinding {
    private String key;
    private Object source;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getSource() {
        return source;
    }

    public void setWrapper(Object source) {
        this.source = source;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
