/*
 * Builds a request body as a JSON string. It starts from caller-supplied JSON text or a parameter
 * map and merges in base-info objects, after first filling in an identifier and the app's
 * foreground and background times. Header names come from the default name list.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraJsonBuilder extends AdRequest2 {
  public AdService.AdRequest2 setJson(String json) {
    this.jsonBody = json;
    // Parsing here only validates the text; getBody uses the string, not the parsed object.
    try {
      new JSONObject(this.jsonBody);
    } catch (JSONException e) {
      throw new RuntimeException(decode(2822));
    }
    return this;
  }

  @Override
  public List<String> getHeaderList() {
    return DefaultKeys.INSTANCE.defaultNames;
  }

  @Override
  public String getBody() {
    JSONObject extra = new JSONObject();
    try {
        // A non-empty jsonBody takes priority over params; if parsing fails, extra stays an empty
        // object.
        if (!TextUtils.isEmpty(jsonBody)) {
          extra = new JSONObject(jsonBody);
        } else if (params.size() > 0) {
          extra = new JSONObject(params);
        }
    } catch (Exception ignored) {

    }

    try {
      Map<String, JSONObject> infoMap = RequestInfoBuilder.getBaseInfoMap();
      String idKey = decode(2823);
      // Once enabledFlag is set, this id check is skipped on later calls. The flag is set when
      // base info already has the id or an anonymous id was filled in; otherwise an advertising id
      // is requested and the check runs again next time.
      if (!RequestInfoBuilder.enabledFlag && infoMap != null && infoMap.containsKey(decode(
              2824))) {
        JSONObject baseInfo = infoMap.get(decode(2824));
        if (baseInfo != null) {
          String id = baseInfo.optString(idKey);
          if (!TextUtils.isEmpty(id)) {
            RequestInfoBuilder.enabledFlag = true;
          } else {
            String anonId = DeviceInfo2.getAnonymousId();
            if (!TextUtils.isEmpty(anonId)) {
              try {
                baseInfo.put(idKey, anonId);
                RequestInfoBuilder.enabledFlag = true;
              } catch (JSONException e) {
                Logger4.logInfo(decode(2825), e.getMessage());
              }
            } else {
              AdvertisingIdHelper.requestAdvertisingIdIfNeeded();
            }
          }
        }
      }

      //更新应用前后台时长
      if (infoMap != null && infoMap.containsKey(decode(2824))) {
        JSONObject baseInfo = infoMap.get(decode(2824));
        if (baseInfo != null) {
          long foregroundTime = DeviceInfo2.getForegroundTime();
          try {
            baseInfo.put(decode(2826), foregroundTime);
          } catch (JSONException e) {
            Logger4.logInfo(decode(2827), e.getMessage());
          }
        }
      }
      if (infoMap != null && infoMap.containsKey(decode(2824))) {
        JSONObject baseInfo = infoMap.get(decode(2824));
        if (baseInfo != null) {
          long backgroundTime = DeviceInfo2.getBackgroundTime();
          try {
            baseInfo.put(decode(2828), backgroundTime);
          } catch (JSONException e) {
            Logger4.logInfo(decode(2829), e.getMessage());
          }
        }
      }

      if (infoMap != null && infoMap.size() > 0) {
        for (Map.Entry<String, JSONObject> entry : infoMap.entrySet()) {
          // Base-info entries are copied in last, so on a key clash they overwrite values from the
          // body; empty keys and null objects are skipped.
          if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
            extra.put(entry.getKey(), entry.getValue());
          }
        }
      }
    } catch (Exception e) {
      // A failure here is only logged, and the partly merged object is still returned.
      Logger4.logWarnWithStack(decode(2719), decode(2830), e);
    }
    return extra.toString();
  }
}
