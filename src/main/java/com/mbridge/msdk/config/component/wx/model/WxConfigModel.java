/*
 * Holds up to five string settings pulled from a loosely typed map, plus an Android Context that
 * is set separately. The constructor passes its map to applyMap, which can be called again later
 * to merge further maps. Each key is looked up on its own, and a value replaces the stored one
 * only when it is present, so absent keys keep the earlier value.
 */
package com.mbridge.msdk.config.component.wx.model;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.Map;

public class WxConfigModel {

    /**
     * applyMap never fills this field; only setContext assigns it, and it stays null until then.
     */
    private Context context;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;

    public WxConfigModel(Map<String, Object> map) {
        applyMap(map);
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public void setFourthValue(String fourthValue) {
        this.fourthValue = fourthValue;
    }

    /**
     * A null map does nothing. Each key comes from CommonUtils.getConfigValue applied to a decoded
     * string, so the map must use the keys that method yields. Non-string values are stored via
     * String.valueOf, so an Integer 3 becomes "3". A key mapped to null is treated the same as a
     * missing key.
     */
    public void applyMap(Map<String, Object> map) {

        if (map == null) {
            return;
        }
        Object firstValueObj = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14974)));
        if (firstValueObj != null) {
            this.setFirstValue(String.valueOf(firstValueObj));
        }
        Object secondValueObj = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14980)));
        if (secondValueObj != null) {
            this.setSecondValue(String.valueOf(secondValueObj));
        }
        Object thirdValueObj = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14981)));
        if (thirdValueObj != null) {
            this.setThirdValue(String.valueOf(thirdValueObj));
        }

        Object fourthValueObj = map.get(CommonUtils.getConfigValue(StringDecoder.decode(68720)));
        if (fourthValueObj != null) {
            this.setFourthValue(String.valueOf(fourthValueObj));
        }

        Object fifthValueObj = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14948)));
        if (fifthValueObj != null) {
            this.setFifthValue(String.valueOf(fifthValueObj));
        }

    }

    public Context getContext() {
        return context;
    }

    public void setFifthValue(String fifthValue) {
        this.fifthValue = fifthValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }
}
