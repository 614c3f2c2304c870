/*
 * Base for reporters that turn a named value into an EventRecord and pass it to AppConfigHolder.
 * reportText and reportRealtimeText wrap a text in a JSON object under its name and forward it to
 * reportJson or reportRealtimeJson. Those methods trim the name and drop the event through
 * isInvalid when the key is empty or the sampling draw rejects it; otherwise they build and send
 * the record. Subclasses supply the tag and the default sampling threshold for each key.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;

import org.json.JSONObject;

/**
 * {@link EventReporter} 接口实现类，基础数值上报实现
 */
public abstract class BaseEventReporter implements ConfigSpec {

    /**
     * 上报数值类型
     */
    public BlendMode2 getEventType() {
        return BlendMode2.DEFAULT;
    }

    /**
     * Only a null or empty name is caught here; a name made of spaces passes this check and is
     * rejected later in isInvalid, once it has been trimmed.
     */
    public void reportText(String name, String text) {
        if (TextUtils.isEmpty(name)) {
            Logger4.logWarn(getTag(),
                StringDecoder.decode(76999) + name + StringDecoder.decode(48468) + text);
            return;
        }
        JSONObject jsonText = new JSONObject();
        IoUtils.putString(jsonText, name, text);
        reportJson(name, jsonText);
    }

    public void reportJson(String name, JSONObject json) {
        String key = name.trim();
        Logger4.logInfo(StringDecoder.decode(77002),
            StringDecoder.decode(77000) + key + StringDecoder.decode(77001) + json);
        if (isInvalid(key)) {
            return;
        }
        EventRecord.Builder builder = new EventRecord.Builder(StringDecoder.decode(30735));
        // Pre-increments a static counter on the builder, so each record gets the next number;
        // realtime records use a separate counter, lastTime.
        builder.startTime = ++EventRecord.Builder.lastKey;
        builder.device = getEventType();
        builder.sessionId = getTag();
        builder.app = NamedKey.EMPTY;
        builder.url = key;
        builder.extra = json;
        EventRecord eventRecord = builder.build();
        AppConfigHolder.getInstance().report(eventRecord);
    }

    public final boolean isInvalid(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.logWarn(getTag(), StringDecoder.decode(77003));
            return true;
        }
        // A ratio configured in RatioConfig for this key overrides the subclass threshold, and
        // SamplingUtils then decides whether this event is kept.
        float threshold = RatioConfig.INSTANCE.getRatio(key, getThreshold(key));
        if (!SamplingUtils.shouldReport(threshold)) {
            Logger4.logVerbose(getTag(), StringDecoder.decode(77004) + threshold);
            return true;
        }
        return false;
    }

    /**
     * 通用采样率
     *
     * @param key 上报的唯一键
     * @return 采样率
     */
    public abstract float getThreshold(String key);

    public abstract String getTag();

    public void reportRealtimeText(String name, String text) {
        Logger4.logVerbose(StringDecoder.decode(77002), name + text);

        if (TextUtils.isEmpty(name)) {
            Logger4.logWarn(getTag(),
                StringDecoder.decode(76999) + name + StringDecoder.decode(48468) + text);
            return;
        }
        JSONObject jsonText = new JSONObject();
        IoUtils.putString(jsonText, name, text);
        reportRealtimeJson(name, jsonText);
    }

    public void reportRealtimeJson(String name, JSONObject json) {
        String key = name.trim();
        Logger4.logInfo(StringDecoder.decode(77002),
            StringDecoder.decode(77000) + key + StringDecoder.decode(77001) + json);
        if (isInvalid(key)) {
            return;
        }

        // Unlike reportJson, this leaves device unset and stores the configured ratio, defaulting
        // to 1.0, as the record's sample rate.
        EventRecord.Builder builder = new EventRecord.Builder(StringDecoder.decode(30736));
        builder.startTime = ++EventRecord.Builder.lastTime;
        builder.sessionId = getTag();
        builder.app = NamedKey.EMPTY;
        builder.url = key;
        builder.extra = json;
        builder.sampleRate = RatioConfig.INSTANCE.getRatio(key, 1.0f);
        EventRecord eventRecord = builder.build();
        AppConfigHolder.getInstance().report(eventRecord);
    }
}
