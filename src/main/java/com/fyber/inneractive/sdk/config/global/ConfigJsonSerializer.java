/*
 * Flattens the rule groups of a map of features into a JSON array with one object per named rule
 * group. Each object records the group's name and the name of the config item stored under that
 * name in the feature; on request it also records the group's primary ids. If any JSON write
 * fails, the whole result is dropped and null is returned.
 */
package com.fyber.inneractive.sdk.config.global;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.features.BaseFeature;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigJsonSerializer {
	/**
	 * Map values must be BaseFeature. Their extras values are RuleGroups and their providers map
	 * rule names to ConfigItems; the map's keys are never read. Example: a feature with a group
	 * named a, whose item is named x, and a group with an empty name adds one entry holding a and
	 * x.
	 */
	public static JSONArray toJsonArray(Map map, boolean withIds) {
		JSONArray result;
		try {
			result = new JSONArray();
			Iterator features = map.values().iterator();
			while (true) {
				Iterator featureIterator = features;
				if (!featureIterator.hasNext()) {
					return result;
				}
				BaseFeature baseFeature = (BaseFeature) featureIterator.next();
				ArrayList groupList = new ArrayList(baseFeature.extras.values());
				HashMap itemsByName = baseFeature.providers;
				Iterator groups = groupList.iterator();
				while (true) {
					Iterator groupIterator = groups;
					if (!groupIterator.hasNext()) {
						break;
					}
					RuleGroup ruleGroup = (RuleGroup) groupIterator.next();
					JSONObject entry = new JSONObject();
					String ruleName = "";
					if (ruleGroup != null) {
						ruleName = ruleGroup.ruleName;
					}
					// Null groups and groups with an empty name produce no entry.
					if (!TextUtils.isEmpty(ruleName)) {
						ConfigItem configItem = (ConfigItem) itemsByName.get(ruleName);
						entry.put(StringDecoder.decode(745), ruleName);
						if (configItem != null) {
							entry.put(StringDecoder.decode(1211), configItem.name);
						} else {
							// When no item is stored under the rule name, a fixed placeholder is
							// written, so every entry has the item key.
							entry.put(StringDecoder.decode(1211), StringDecoder.decode(35847));
						}
						if (withIds) {
							// Look up the first primary id condition of the group
							Iterator conditions = ruleGroup.conditions.iterator();
							ConfigCondition found = null;
							while (true) {
								ConfigCondition previous = found;
								if (!conditions.hasNext()) {
									found = previous;
									break;
								}
								Object next = conditions.next();
								// Only a condition whose exact class is PrimaryIdRule counts, and
								// only the first one in list order, which is the order
								// RuleGroup.parseRules appended it.
								if (PrimaryIdRule.class.equals(next.getClass())) {
									found = (ConfigCondition) next;
									break;
								}
								found = previous;
							}
							ConfigCondition candidate = found;
							// Ids are written only when that rule has negate set and holds at
							// least one id; otherwise the entry has no id key.
							if (candidate != null && ((PrimaryIdRule) candidate).negate) {
								HashSet idSet = ((PrimaryIdRule) candidate).ids;
								JSONArray idArray = new JSONArray();
								Iterator ids = idSet.iterator();
								while (true) {
									Iterator idIterator = ids;
									if (!idIterator.hasNext()) {
										break;
									}
									idArray.put((Long) idIterator.next());
								}
								if (idArray.length() > 0) {
									entry.put(StringDecoder.decode(5306), idArray);
								}
							}
						}
						result.put(entry);
					}
					groups = groupIterator;
				}
			}
		} catch (JSONException e) {
			IAlog.debug(StringDecoder.decode(35848), new Object[0]);
			if (IAlog.logLevel <= 3) {
				e.printStackTrace();
				result = null;
			} else {
				result = null;
			}
		}
		return result;
	}
}
