package com.bytedance.sdk.openadsdk.monitor.event;

import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

/**
 * A monitor record filled by meaning (MainThreadListener's load callbacks), made from its type like MonitorRecord.
 * The tag is str1 (its callers pass StringDecoder.d(618), the value MonitorRequestDecorator puts there); the code id
 * is str8, the per-ad column (setLabel); the slot type is str6, the one text column the decorator and the other
 * setters leave free.
 */
public class MonitorEvent extends MonitorRecord {

    public MonitorEvent(String type) {
        super(type);
    }

    public void setTag(String tag) {
        setStr1(tag);
    }

    public void setCodeId(String codeId) {
        setLabel(codeId);
    }

    public void setAdType(String adType) {
        setStr6(adType);
    }
}
