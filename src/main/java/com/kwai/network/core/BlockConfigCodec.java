/*
 * Converts the blockConfig field of a MonitorConfig to and from one JSON key, by delegating to
 * BlockConfig.parseJson and IoUtils.putModel.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.config.BlockConfig;
import com.kwai.network.library.crash.config.MonitorConfig;

import org.json.JSONObject;

public class BlockConfigCodec implements JsonConverter {

	@Override public void fromJson(JsonModel instance, JSONObject json) {
		// The cast throws ClassCastException for any model other than MonitorConfig.
		MonitorConfig that = (MonitorConfig) instance;
		if (json != null) {
			// A non-null json always replaces blockConfig with a fresh instance, even when the key
			// is absent; in that case optJSONObject gives null to parseJson. A null json leaves
			// the field unchanged.
			that.blockConfig = new BlockConfig();
			that.blockConfig.parseJson(json.optJSONObject(StringDecoder.decode(2814)));
		}
	}

	@Override public JSONObject toJson(JsonModel instance, JSONObject json) {
		MonitorConfig that = (MonitorConfig) instance;
		if (json == null) {
			json = new JSONObject();
		}
		BlockConfig blockConfig = that.blockConfig;
		IoUtils.putModel(json, StringDecoder.decode(2814), blockConfig);
		return json;
	}

}
