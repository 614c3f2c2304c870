/*
 * Gives page script a small key-value store scoped to one ad, backed by the AdCacheManager
 * singleton and keyed by the ad's id. Four actions read, clear, write and delete entries. Each
 * answers with a JSONObject whose result field holds the decoded success or failure marker, and
 * the read action also adds the stored value. Without an ad or an ad id, nb returns null instead
 * of a result object.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.component.nb.fq;
import com.bytedance.sdk.openadsdk.core.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

public class AdStorageJsHandler extends fq<JSONObject, JSONObject> {
  public static final HashSet<String> ACTION_NAMES = new HashSet<String>(
      Arrays.asList(StringDecoder.decode(99383), StringDecoder.decode(99384), StringDecoder.decode(99385), StringDecoder.decode(99386)));

  private AdModel adInfo;

  public AdStorageJsHandler(AdModel adInfo) {
    this.adInfo = adInfo;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, AdModel adInfo) {
    bridgeBuilder.addHandlers(ACTION_NAMES, new AdStorageJsHandler(adInfo));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {
    // A null return here differs from a failure reply, because no result object is built at all.
    if (adInfo == null) {
      return null;
    }
    String adId = adInfo.getAdId();
    if (adId == null) {
      return null;
    }

    String valueKey = StringDecoder.decode(1148);
    String keyKey = StringDecoder.decode(1212);
    String resultKey = StringDecoder.decode(395);
    String suc = StringDecoder.decode(1183);
    String fail = StringDecoder.decode(21);

    JSONObject ret = new JSONObject();
    if (action.equals(StringDecoder.decode(99386))) {
      String key = params.optString(keyKey);
      // The read needs both a non-empty key and an existing entry; if either is missing, the reply
      // is a failure, not an empty value.
      if (!TextUtils.isEmpty(key) && AdCacheManager.getInstance().contains(adId, key)) {
        ret.put(valueKey, AdCacheManager.getInstance().get(adId, key));
        ret.put(resultKey, suc);
      } else {
        ret.put(resultKey, fail);
      }
    } else if (action.equals(StringDecoder.decode(99383))) {
      // Clearing always reports success, because nothing about the clear call's outcome is
      // checked.
      AdCacheManager.getInstance().clear(adId);
      ret.put(resultKey, suc);
    } else if (action.equals(StringDecoder.decode(99385))) {
      String key = params.optString(keyKey);
      // optString returns an empty string for an absent field, so a write that carries only a key
      // stores an empty string.
      String value = params.optString(valueKey);
      if (!TextUtils.isEmpty(key)) {
        AdCacheManager.getInstance().put(adId, key, value);
        ret.put(resultKey, suc);
      } else {
        ret.put(resultKey, fail);
      }
    } else if (action.equals(StringDecoder.decode(99384))) {
      String key = params.optString(keyKey);
      if (!TextUtils.isEmpty(key)) {
        // The reply follows the boolean from remove, so deleting a key that is not stored reports
        // failure.
        ret.put(resultKey, AdCacheManager.getInstance().remove(adId, key) ? suc : fail);
      } else {
        ret.put(resultKey, fail);
      }
    }
    // An action outside the four gets an empty object with no result field.
    return ret;
  }
}
