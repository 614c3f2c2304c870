/*
 * Holds a tag, a name and an arbitrary value taken from a configuration map. The constructor and
 * later applyMap calls read three decoded keys through CommonUtils.getConfigValue. Only keys
 * present with non-null values overwrite a field, so repeated calls merge rather than reset.
 */
package com.mbridge.msdk.config.component.eac.model;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.Map;

public class EacModel {
    private String tag;
    private Object value;
    private String name;


    public EacModel(Map<String, Object> dataMap) {
        applyMap(dataMap);
    }

    public String getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    //解析
    public void applyMap(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // The value is kept as the original object, whereas tag and name are converted with
        // String.valueOf, so a numeric 5 becomes the string "5" for those two.
        var value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15009)));
        if (value != null) {
            setValue(value);
        }

        var tag = map.get(CommonUtils.getConfigValue(StringDecoder.decode(77133)));
        if (tag != null) {
            setTag(String.valueOf(tag));
        }

        var name = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15015)));
        if (name != null) {
            setName(String.valueOf(name));
        }

    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getValue() {
        return value;
    }


}
