package com.brilano.sdk.core.common.config2;

import com.SigL360;

import java.util.Map;

import org.json.JSONObject;

/**
 * The reward result of one rewarded show (RewardVideoEventForwarder): whether its play end was seen,
 * the log url, whether the reward was granted, and the network's own ids from its info map. The
 * payload reports it with the reward event (code 25).
 */
public final class NetworkInfo {
  int version;
  boolean enabled;
  String label;
  boolean visible;
  String sourceName;
  String sourceId;
  /**
   * Instances come only from create.
   */
  private NetworkInfo() {

  }

  /**
   * version is always 1. sourceName and sourceId are set only when the nested entry is a Map. A
   * missing inner key becomes the string "null" through String.valueOf.
   */
  public static NetworkInfo create(boolean uninstall, String dontSendDamage, boolean showPostIntro, Map<String, Object> advPolicy) {
    NetworkInfo info = new NetworkInfo();
    info.version = 1;
    info.enabled = uninstall;
    info.label = dontSendDamage;
    info.visible = showPostIntro;
    try {
      if (advPolicy != null) {
        Object extra = advPolicy.get(SigL360.d(32236));
        if (extra instanceof Map) {
          info.sourceName = String.valueOf(((Map)extra).get(SigL360.d(102436)));
          info.sourceId = String.valueOf(((Map)extra).get(SigL360.d(102437)));
        }
      }
    } catch (Throwable e) {

    }
    return info;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(SigL360.d(720), version);
      // Booleans are stored as 1 for true and 2 for false.
      json.put(SigL360.d(102438), enabled ? 1 : 2);
      json.put(SigL360.d(97), label);
      json.put(SigL360.d(2512), visible ? 1 : 2);
      // org.json removes the key when the value is null, so unset names are omitted.
      json.put(SigL360.d(87814), sourceName);
      json.put(SigL360.d(102439), sourceId);
    } catch (Throwable t) {

    }

    return json;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getSourceId() {
    return sourceId;
  }

}
