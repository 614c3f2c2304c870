/*
 * A condition that matches when the provider's key value, read through value(), equals one of a
 * configured set of strings; negate inverts the result.
 */
package com.fyber.inneractive.sdk.config.global;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public final class ValueSetRule implements ConfigCondition {

	public final HashSet values = new HashSet();
	public final boolean negate;

	public ValueSetRule(JSONArray values, boolean required) {
		if (values != null) {
			for (int i = 0; i < values.length(); i++) {
				String optString = values.optString(i);
				// Empty entries are skipped, so the set holds only non-empty strings.
				if (!TextUtils.isEmpty(optString)) {
					this.values.add(optString);
				}
			}
		}
		this.negate = required;
	}

	@Override
	public final boolean matches(AdiSignalProvider adsProvider) {
		// A null key value or an empty set never matches; the comparison is case-sensitive, unlike
		// BundleRule.
		if (values.isEmpty() || adsProvider.keyValue == null) {
			return false;
		}
		Iterator it = values.iterator();
		while (it.hasNext()) {
			if (((String) it.next()).equals(adsProvider.keyValue.value())) {
				return !negate;
			}
		}
		return negate;
	}

	@Override
	public final String toString() {
		return String.format(StringDecoder.decode(35844),
				new Object[]{StringDecoder.decode(35839), this.values, Boolean.valueOf(this.negate)});
	}
}
