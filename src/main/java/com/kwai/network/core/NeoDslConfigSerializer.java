/*
 * Reads and writes a NeoDslConfig's minimum SDK version, sampling rate, key and value to and from
 * a JSONObject.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.NeoDslConfig;

import org.json.JSONObject;

public class NeoDslConfigSerializer implements JsonConverter {
  @Override
  public void fromJson(final JsonModel neo, final JSONObject jsonObject) {
    final NeoDslConfig neoDsl = (NeoDslConfig) neo;
    // A null JSON object leaves the model unchanged. Missing string fields become empty through
    // optString, and a JSON null reads back as the text null, which is also cleared to empty.
    if (jsonObject != null) {
      neoDsl.min_sdk_version = jsonObject.optString(StringDecoder.decode(2881));
      if (JSONObject.NULL.toString().equals(neoDsl.min_sdk_version)) {
        neoDsl.min_sdk_version = "";
      }
      // A missing or non-numeric rate becomes NaN, which is optDouble's fallback.
      neoDsl.sampling_rate = jsonObject.optDouble(StringDecoder.decode(2882));
      neoDsl.key = jsonObject.optString(StringDecoder.decode(1212));
      if (JSONObject.NULL.toString().equals(neoDsl.key)) {
        neoDsl.key = "";
      }
      neoDsl.value = jsonObject.optString(StringDecoder.decode(1148));
      if (JSONObject.NULL.toString().equals(neoDsl.value)) {
        neoDsl.value = "";
      }
    }
  }

  @Override
  public JSONObject toJson(final JsonModel dsl, JSONObject jsonObject3) {
    final NeoDslConfig neoDsl = (NeoDslConfig) dsl;
    if (jsonObject3 == null) {
      jsonObject3 = new JSONObject();
    }
    // Only non-empty strings are written, so fields that were empty or null are left out of the
    // output.
    if (neoDsl.min_sdk_version != null && !neoDsl.min_sdk_version.equals("")) {
      final String string = neoDsl.min_sdk_version;
      IoUtils.putString(jsonObject3,StringDecoder.decode(2881),string);
    }
    double sampling_rate = neoDsl.sampling_rate;
    double sampling_rate1 = 0;
    // Zero counts as unset and is omitted. NaN is not equal to zero, so a missing rate read by
    // fromJson is still passed to putDouble.
    if (sampling_rate != sampling_rate1) {
      IoUtils.putDouble(jsonObject3,StringDecoder.decode(2882),sampling_rate);
    }
    if (neoDsl.key != null && !neoDsl.key.equals("")) {
      String key = neoDsl.key;
      IoUtils.putString(jsonObject3,StringDecoder.decode(1212),key);
    }
    if (neoDsl.value != null && !neoDsl.value.equals("")) {
      String value = neoDsl.value;
      IoUtils.putString(jsonObject3,StringDecoder.decode(1148),value);
    }
    return jsonObject3;
  }
}
