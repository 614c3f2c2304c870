/*
 * A named rule group with a priority, its config items and the conditions that gate it. parseRules
 * turns each key of a rules object into one condition and appends it in key order.
 * ConfigRoot.parse calls it for two objects, so both sets of conditions share one list.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class RuleGroup {
	public String ruleName;
	public int priority;
	public final ArrayList items;
	public final ArrayList conditions;

	public RuleGroup() {
		this.items = new ArrayList();
		this.conditions = new ArrayList();
	}

	/**
	 * The required flag is passed straight to each condition, which keeps it as negate; a null
	 * object adds nothing.
	 */
	public static void parseRules(RuleGroup ruleGroup, JSONObject rulesObj, boolean required) throws JSONException {
		if (rulesObj == null) {
			return;
		}
		Iterator it = rulesObj.keys();
		while (true) {
			Iterator remaining = it;
			if (!remaining.hasNext()) {
				return;
			}
			String ruleType = (String) remaining.next();
			ConfigCondition condition = null;
			String s = ruleType;
			int typeIndex = -1;
			// The hash picks a candidate key and equals confirms it, so a different key with the
			// same hash keeps index -1 and is treated as unknown.
			switch (s.hashCode()) {
				case -1335432629:
					if (s.equals(StringDecoder.decode(35841))) {
						typeIndex = 0;
						break;
					}
					break;
				case -977436259:
					if (s.equals(StringDecoder.decode(35840))) {
						typeIndex = 1;
						break;
					}
					break;
				case -212583340:
					if (s.equals(StringDecoder.decode(35839))) {
						typeIndex = 2;
						break;
					}
					break;
				case 3556:
					if (s.equals(StringDecoder.decode(11311))) {
						typeIndex = 3;
						break;
					}
					break;
				case 113722:
					if (s.equals(StringDecoder.decode(4031))) {
						typeIndex = 4;
						break;
					}
					break;
			}
			switch (typeIndex) {
				case 0:
					// Id and value-set rules read their value with getJSONArray, which throws
					// JSONException when the value isn't an array and aborts the parse; bundle and
					// version rules read a string.
					condition = new PrimaryIdRule(rulesObj.getJSONArray(ruleType), required);
					break;
				case 1:
					condition = new SecondaryIdRule(rulesObj.getJSONArray(ruleType), required);
					break;
				case 2:
					condition = new ValueSetRule(rulesObj.getJSONArray(ruleType), required);
					break;
				case 3:
					condition = new BundleRule(required, rulesObj.getString(ruleType));
					break;
				case 4:
					condition = new VersionRule2(required, rulesObj.getString(ruleType));
					break;
				default:
					condition = null;
					break;
			}
			if (condition != null) {
				ruleGroup.conditions.add(condition);
			} else {
				// Unknown keys are logged and skipped, so an unrecognised rule type in the JSON
				// doesn't stop parsing.
				IAlog.debug(StringDecoder.decode(35842) + ruleType, new Object[0]);
			}
		}
	}

	@Override
	public final String toString() {
		return String.format(StringDecoder.decode(35843),
				new Object[]{this.ruleName, this.items, this.conditions});
	}
}
