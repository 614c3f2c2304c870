/*
 * Holds one style entry as filled in by StyleConfig.parseItem. Every field starts non-null, with
 * the strings empty except type, which starts as a decoded default. A getter therefore returns
 * null only after its setter was given null.
 */
package com.mbridge.msdk.config.component.style.model;

import com.StringDecoder;

public class StyleItem {
    private String name = "";
    private String icon = "";
    /**
     * Typed as Object, unlike the other fields, because parseItem stores the map's value without
     * converting it to text.
     */
    private Object value = "";
    private String type = StringDecoder.decode(1183);
    private String desc = "";
    private String extra = "";

    public StyleItem() {
    }

    public String getName() {
        return this.name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return this.value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return this.desc;
    }
}
