/*
 * Reads and writes a report-check rule as JSON. fromJson does nothing for null input. Missing
 * numeric and boolean keys fall back to defaults parsed from decoded strings, and a new version
 * rule is always parsed. toJson writes the rule id only when it is non-empty, but always writes
 * the rate, the check flag and the version rule.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.datamonitor.bean.ReportCheckDataRule;
import com.kwai.network.library.datamonitor.bean.VersionRule;

import org.json.JSONObject;

/**
 * Codec processing report check data rule json
 */
public class ReportCheckDataRuleCodec implements JsonConverter {

  @Override
  public void fromJson(JsonModel obj, JSONObject promoter) {
    ReportCheckDataRule data = (ReportCheckDataRule)obj;
    if (null != promoter) {
      data.ruleId = promoter.optString(StringDecoder.decode(64556));
      // optString gives the text "null" for a JSON null value; this maps it to an empty id, just
      // like a missing key.
      if (JSONObject.NULL.toString().equals(data.ruleId)) {
        data.ruleId = "";
      }
      double defaultRate = new Double(StringDecoder.decode(2839));
      data.sampleRate = promoter.optDouble(StringDecoder.decode(30728), defaultRate);
      boolean defaultCheck = new Boolean(StringDecoder.decode(1180));
      data.checkEnabled = promoter.optBoolean(StringDecoder.decode(64557), defaultCheck);
      // Always replaces any earlier version rule; parseJson is given null when the key is absent.
      data.versionRule = new VersionRule();
      data.versionRule.parseJson(promoter.optJSONObject(StringDecoder.decode(64558)));
    }
  }

  @Override
  public JSONObject toJson(JsonModel obj, JSONObject json) {
    ReportCheckDataRule data = (ReportCheckDataRule)obj;
    if (json == null) {
      json = new JSONObject();
    }
    // An empty id is omitted, so a rule read without an id writes back without one.
    if ((data.ruleId != null) && (!data.ruleId.equals(""))) {
      IoUtils.putString(json, StringDecoder.decode(64556), data.ruleId);
    }
    IoUtils.putDouble(json, StringDecoder.decode(30728), data.sampleRate);
    IoUtils.putBoolean(json, StringDecoder.decode(64557), data.checkEnabled);
    IoUtils.putModel(json, StringDecoder.decode(64558), data.versionRule);
    return json;
  }


}
