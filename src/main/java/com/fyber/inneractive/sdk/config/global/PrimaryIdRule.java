/*
 * A condition that matches when the provider's primary id is in a configured set of ids; negate
 * inverts the result.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public final class PrimaryIdRule implements ConfigCondition {

	public final HashSet ids = new HashSet();
	public final boolean negate;

	public PrimaryIdRule(JSONArray values, boolean required) {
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
		// An empty set or an absent id never matches, even when negate is true. Example: with ids
		// 5 and 7 and negate false, id 7 gives true and id 9 gives false; with negate true, 7
		// gives false and 9 gives true.
		if (ids.isEmpty() || adsProvider.primaryId == null) {
			return false;
		}
		Iterator it = ids.iterator();
		while (it.hasNext()) {
			if (((Long) it.next()).equals(adsProvider.primaryId)) {
				return !negate;
			}
		}
		return negate;
	}

	@Override
	public final String toString() {
		return String.format(StringDecoder.decode(35844),
				new Object[]{StringDecoder.decode(35841), this.ids, Boolean.valueOf(this.negate)});
	}
}
