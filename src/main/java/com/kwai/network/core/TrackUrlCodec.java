/*
 * Reads and writes a track URL as JSON. A JSON null or a missing url reads as empty, and the open
 * type reads as 0 when absent. toJson omits an empty url and a zero open type, so a default object
 * writes back as an empty JSON object.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.AdTrackInfo;

import org.json.JSONObject;

/**
 * Codec processing track url json
 */
public class TrackUrlCodec implements JsonConverter {

  @Override
  public void fromJson(JsonModel obj, JSONObject promoter) {
    AdTrackInfo.AdTrackUrl trackUrl = (AdTrackInfo.AdTrackUrl)obj;
    if (null != promoter) {
      trackUrl.url = promoter.optString(StringDecoder.decode(97));
      if (JSONObject.NULL.toString().equals(trackUrl.url)) {
        trackUrl.url = "";
      }
      trackUrl.urlOpenType = promoter.optInt(StringDecoder.decode(64555));
    }
  }

  @Override
  public JSONObject toJson(JsonModel obj, JSONObject put) {
    AdTrackInfo.AdTrackUrl trackUrl = (AdTrackInfo.AdTrackUrl)obj;
    if (null == put) {
      put = new JSONObject();
    }
    if ((trackUrl.url != null) && (!trackUrl.url.equals(""))) {
      IoUtils.putString(put, StringDecoder.decode(97), trackUrl.url);
    }
    // Zero is left out, matching the 0 that optInt returns for a missing key.
    if (trackUrl.urlOpenType != 0) {
      IoUtils.putInt(put, StringDecoder.decode(64555), trackUrl.urlOpenType);
    }
    return put;
  }
}
