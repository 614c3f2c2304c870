/*
 * Builds an immutable report event in two steps. The nested Builder collects the fields, and
 * build() validates key, session id and url, and the URL pattern when that check is enabled. On
 * failure it throws in strict mode and returns null otherwise. The constructor copies the
 * builder's fields and stamps the creation time. toString writes the record as a JSON object,
 * leaving out null device, network, app, extra and params.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 *  上报事件记录
 */
public class EventRecord {

  public final long createdTime;
  public final BlendMode2 device;
  public final NamedKey network;
  public final String sessionId;
  public final NamedKey app;
  public final String key;
  public final JSONObject extra;
  public final JSONObject params;
  public final String url;
  public final long startTime;

  public final float sampleRate;

  /**
   * Copies fields through the builder's static accessors; every value except createdTime comes
   * from the builder.
   */
  public EventRecord(Builder builder) {
    key = Builder.getKey(builder);
    device = Builder.getDevice(builder);
    network = Builder.getNetwork(builder);
    sessionId = Builder.getSessionId(builder);
    app = Builder.getApp(builder);
    extra = Builder.getExtra(builder);
    params = Builder.getParams(builder);
    url = Builder.getUrl(builder);
    startTime = Builder.getStartTime(builder);
    // Taken at construction, so it records when build() ran and not when the builder was filled.
    createdTime = System.currentTimeMillis();
    sampleRate = Builder.getSampleRate(builder);
  }

  @Override
  public String toString() {
    // 序列化输出
    JSONObject log = new JSONObject();

    IoUtils.putLong(log, StringDecoder.decode(10663), startTime);
    IoUtils.putString(log, StringDecoder.decode(4621), url);
    String rateKey = StringDecoder.decode(24935);
    // Written directly because JSONObject.put with a double throws for NaN or infinite values; in
    // that case the exception is swallowed and the key is omitted.
    try {
      log.put(rateKey, sampleRate);
    } catch (Throwable ignored) {

    }
    IoUtils.putLong(log, StringDecoder.decode(64570), createdTime);
    // Device, network and app are written by their value field, and only when present.
    if (null != device) {
      IoUtils.putString(log, StringDecoder.decode(2773), device.value);
    }
    if (null != network) {
      IoUtils.putString(log, StringDecoder.decode(64571), network.value);
    }
    // Not null-checked here, because build() rejects an empty session id before a record exists.
    IoUtils.putString(log, StringDecoder.decode(1607), sessionId);
    if (null != app) {
      IoUtils.putString(log, StringDecoder.decode(185), app.value);
    }

    if (null != extra) {
      IoUtils.putObject(log, StringDecoder.decode(2546), extra);
    }
    if (null != params) {
      IoUtils.putObject(log, StringDecoder.decode(64572), params);
    }

    return log.toString();
  }


  public static class Builder {
    public static long lastTime;
    public static long lastKey;
    public final String key;
    public BlendMode2 device;
    public NamedKey network;
    public String sessionId;
    public NamedKey app;
    public JSONObject extra;
    public JSONObject params;
    public String url;
    public long startTime;
    /**
     * Defaults to 1.0 when the caller never sets a rate.
     */
    public float sampleRate = 1.0F;

    public Builder(String key) {
      this.key = key;
    }

    public static String getKey(Builder builder) {
      return builder.key;
    }

    public static BlendMode2 getDevice(Builder builder) {
      return builder.device;
    }

    public static NamedKey getNetwork(Builder builder) {
      return builder.network;
    }

    public static String getSessionId(Builder builder) {
      return builder.sessionId;
    }

    public static NamedKey getApp(Builder builder) {
      return builder.app;
    }

    public static JSONObject getExtra(Builder builder) {
      return builder.extra;
    }

    public static JSONObject getParams(Builder builder) {
      return builder.params;
    }

    public static String getUrl(Builder builder) {

      return builder.url;
    }

    public static long getStartTime(Builder builder) {
      return builder.startTime;
    }

    public static float getSampleRate(Builder builder) {
      return builder.sampleRate;
    }

    // 严格模式下校验失败抛出异常，否则返回 null
    public EventRecord build() {

      AppConfigHolder config = AppConfigHolder.getInstance();
      String urlPattern = StringDecoder.decode(64567);
      // Strict mode throws on a missing key, session id or url; the else branch applies the same
      // checks but returns null instead.
      if (config.strictMode) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(url)) {
          // 数据发送前检查，实例化检查
          throw new IllegalArgumentException(StringDecoder.decode(64569));
        }
        // Pattern.matches needs the whole url to match the decoded pattern, not just a part of it.
        if (AppConfigHolder.getInstance().urlCheckEnabled) {
          boolean exception =  TextUtils.isEmpty(url) ? true : !Pattern.matches(urlPattern, url);
          if (exception) {
            throw new IllegalArgumentException(StringDecoder.decode(64568));
          }
        }
      } else {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(url)) {
          // 数据发送前检查，实例化检查
          return null;
        }
        if (AppConfigHolder.getInstance().urlCheckEnabled) {
          boolean exception =  TextUtils.isEmpty(url) ? true : !Pattern.matches(urlPattern, url);
          if (exception) {
            return null;
          }
        }
      }

      // 有公共参数时覆盖 params
      if (null != AppConfigHolder.getInstance().commonParams) {
        // Common params replace the builder's params instead of merging with them, and they also
        // overwrite the builder field itself.
        this.params = AppConfigHolder.getInstance().commonParams;
      }

      return new EventRecord(this);
    }
  }

}
