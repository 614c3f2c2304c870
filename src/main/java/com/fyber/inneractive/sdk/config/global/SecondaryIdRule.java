/*
 * Matches the same way as PrimaryIdRule, but against the provider's secondary id: it matches when
 * that id is in the configured set, and negate inverts the result.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public final class SecondaryIdRule implements ConfigCondition {

	public final HashSet ids = new HashSet();
	public final boolean negate;

	public SecondaryIdRule(JSONArray values, boolean required) {
		if (values != null) {
			for (int i = 0; i < values.length(); i++) {
				long optLong = values.optLong(i);
				if (optLong != 0) {
					ids.add(Long.valueOf(optLong));
				}
			}
		}
		this.negate = required;
	}

	@Override
	public final boolean matches(AdiSignalProvider adsProvider) {
		// An empty set, whether from an empty array or one holding only zeros or non-numbers,
		// never matches; neither does a null secondary id, whatever negate is.
		if (ids.isEmpty() || adsProvider.secondaryId == null) {
			return false;
		}
		Iterator it = ids.iterator();
		while (it.hasNext()) {
			if (((Long) it.next()).equals(adsProvider.secondaryId)) {
				return !negate;
			}
		}
		return negate;
	}

	@Override
	public final String toString() {
		return String.format(StringDecoder.decode(35844),
				new Object[]{StringDecoder.decode(35840), this.ids, Boolean.valueOf(this.negate)});
	}
}
