/*
 * Converts AllianceColdConfig objects to and from org.json objects. fromJson casts the model and
 * hands it to parseConfig. parseConfig fills the SDK version string, replaces the CDN domain
 * config and rebuilds the NeoDslConfig list from the array, and nested objects read themselves
 * through their own parseJson. toJson writes the same three keys back through IoUtils and leaves
 * out an empty version, so a round trip turns both a missing and an empty version into "".
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adCommon.model.config.NeoDslConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllianceColdConfigParser implements JsonConverter
{
    @Override
    public void fromJson(JsonModel target, JSONObject jsonObj)
    {
        // A target that is not an AllianceColdConfig throws ClassCastException at this cast.
        AllianceColdConfig ssp = (AllianceColdConfig) target;
        parseConfig(ssp, jsonObj);
    }

    public void parseConfig(AllianceColdConfig target, JSONObject jsonObject)
    {
        // A null object leaves every field of the target unchanged, including any list from an
        // earlier parse.
        if (jsonObject == null) return;
        target.latest_sdk_version = jsonObject.optString(StringDecoder.decode(34386));
        // optString gives "" for a missing key, and a value equal to the text of JSONObject.NULL
        // is also turned into "".
        if (JSONObject.NULL.toString().equals(target.latest_sdk_version))
        {
            target.latest_sdk_version = "";
        }
        target.cdn_domains_config = new AllianceColdConfig.CdnDomainsConfig();
        // optJSONObject yields null when the key is absent or not an object, and that null is
        // passed on to parseJson.
        target.cdn_domains_config.parseJson(jsonObject.optJSONObject(StringDecoder.decode(64592)));
        target.neo_dsl_configs = new ArrayList<NeoDslConfig>();
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(64593));
        if (jsonArray != null)
        {
            // Elements that are not objects reach parseJson as null but still add an entry, so the
            // list gets one entry per array element.
            for (int i = 0; i < jsonArray.length(); i++)
            {
                NeoDslConfig neo_dsl_config = new NeoDslConfig();
                neo_dsl_config.parseJson(jsonArray.optJSONObject(i));
                target.neo_dsl_configs.add(neo_dsl_config);
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel target, JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            jsonObject = new JSONObject();
        }

        AllianceColdConfig ssp = (AllianceColdConfig) target;
        // Only a non-empty version is written, while the other two keys are handed to IoUtils
        // whatever their value.
        if (ssp.latest_sdk_version != null && !ssp.latest_sdk_version.equals(""))
        {
            IoUtils.putString(jsonObject, StringDecoder.decode(34386), ssp.latest_sdk_version);
        }

        IoUtils.putModel(jsonObject, StringDecoder.decode(64592), ssp.cdn_domains_config);
        IoUtils.putList(jsonObject, StringDecoder.decode(64593), ssp.neo_dsl_configs);
        return jsonObject;
    }
}
