/*
 * Rewrites a request key from the config store registered under a decoded name and copies that
 * entry's header map onto the request. The key comes back unchanged when the feature switch is
 * off, no store is found, or the store returns no entry for it.
 */
package com.bytedance.sdk.openadsdk.config;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.openadsdk.utils.FeatureSwitch;

import java.util.Map;
import java.util.Set;

/**
 * Replaces a request key and adds headers from the registered config store.
 */
public final class ConfigResolver extends BaseConfig {

  /**
   * ConfigStoreRegistry.findStore hands out this field; while it is null, resolveConfig returns
   * keys unchanged.
   */
  public static ConfigStore store;

  public static String resolveConfig(BaseRequest request, String key) {
    if (!FeatureSwitch.isEnabled()) {
      return key;
    }
    ConfigStore store = ConfigStoreRegistry.findStore(StringDecoder.decode(8675));
    if (store == null) {
      return key;
    }
    Map config = (Map) store.query(1, key);
    if (config == null) {
      return key;
    }
    String address = (String) config.get(StringDecoder.decode(97));
    if (!TextUtils.isEmpty(address)) {
      key = address;
    }
    Map header = (Map) config.get(StringDecoder.decode(699));
    if (header != null) {
      for (String hk : (Set<String>) header.keySet()) {
        request.putHeader(hk, (String) header.get(hk));
      }
    }
    return key;
  }
}
