/*
 * Parses the global configuration JSON into groups keyed by label. Each group holds its optional
 * reader and its rule groups keyed by rule name. Two roots are compared by their group maps.
 * Parsing is all-or-nothing: a missing required field throws JSONException and no partial root is
 * returned.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigRoot {
	public final HashMap groups = new HashMap();

	@Override
	public final boolean equals(Object obj) {
		boolean result = true;
		if (this == obj) {
			return true;
		}
		// The exact class match keeps equals symmetric and consistent with hashCode, which also
		// uses only the group map.
		if (obj != null && ConfigRoot.class == obj.getClass()) {
			result = this.groups.equals(((ConfigRoot) obj).groups);
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public final int hashCode() {
		return this.groups.hashCode();
	}

	public static ConfigRoot parse(JSONObject rootNode) throws JSONException {
		ConfigRoot rootRaw = new ConfigRoot();
		JSONArray groupsArray = rootNode.getJSONArray(StringDecoder.decode(8900));
		for (int i = 0; i < groupsArray.length(); i++) {
			JSONObject groupItem = groupsArray.getJSONObject(i);
			ConfigEntry group = new ConfigEntry();
			// The group label, rule name, rule items, and each item's name and priority are
			// required; a missing one throws and aborts the whole parse.
			group.label = groupItem.getString(StringDecoder.decode(745));
			JSONObject source = groupItem.optJSONObject(StringDecoder.decode(1232));
			if (source != null) {
				group.reader = new JsonConfigSource(source);
			} else {
				IAlog.debug(StringDecoder.decode(35863), group.label);
			}
			JSONArray rules = groupItem.optJSONArray(StringDecoder.decode(17264));
			if (rules != null) {
				for (int j = 0; j < rules.length(); j++) {
					JSONObject ruleItem = rules.getJSONObject(j);
					RuleGroup rule = new RuleGroup();
					rule.ruleName = ruleItem.getString(StringDecoder.decode(745));
					// A rule without a priority defaults to 10, while an item's priority is
					// required.
					rule.priority = ruleItem.optInt(StringDecoder.decode(35864), 10);
					JSONArray items = ruleItem.getJSONArray(StringDecoder.decode(35865));
					for (int k = 0; k < items.length(); k++) {
						JSONObject item = items.getJSONObject(k);
						ConfigItem configItem = new ConfigItem();
						configItem.name = item.getString(StringDecoder.decode(745));
						configItem.priority = item.getInt(StringDecoder.decode(35864));
						JSONObject itemSource = item.optJSONObject(StringDecoder.decode(1232));
						if (itemSource != null) {
							configItem.reader = new JsonConfigSource(itemSource);
						}
						rule.items.add(configItem);
					}
					// Conditions from the first object are built with the flag true, which each
					// condition stores as negate, and those from the second object with false;
					// either object may be absent.
					RuleGroup.parseRules(rule, ruleItem.optJSONObject(StringDecoder.decode(35866)), true);
					RuleGroup.parseRules(rule, ruleItem.optJSONObject(StringDecoder.decode(17327)), false);
					// A later rule with the same name replaces an earlier one in the group, as a
					// later group with the same label does at the root.
					group.values.put(rule.ruleName, rule);
				}
			}
			rootRaw.groups.put(group.label, group);
		}
		return rootRaw;
	}

	@Override
	public final String toString() {
		return String.format(StringDecoder.decode(35867), new Object[]{this.groups.values()});
	}
}
