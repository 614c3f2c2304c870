/*
 * Resolves a decoded store name to ConfigResolver's static store; any other name yields null.
 */
package com.bytedance.sdk.openadsdk.config;

import com.StringDecoder;

public class ConfigStoreRegistry {

  public static ConfigStore findStore(String name) {
    if (name.equals(StringDecoder.decode(8675))) {
      return ConfigResolver.store;
    } else {
      return null;
    }
  }
}
