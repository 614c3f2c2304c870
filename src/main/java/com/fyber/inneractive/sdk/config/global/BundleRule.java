/*
 * A rule condition that compares its configured string, ignoring case, with one fixed constant; it
 * never consults the signal provider passed to matches.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;

public final class BundleRule implements ConfigCondition {

	public final String value;
	public final boolean negate;

	public BundleRule(boolean required, String value) {
		this.value = value;
		this.negate = required;
	}

	@Override
	public final boolean matches(AdiSignalProvider adsProvider) {
		if (value != null) {
			// A match yields !negate and a miss yields negate; a null value never matches,
			// whatever negate is.
			return value.equalsIgnoreCase(StringDecoder.decode(6850)) ? !negate : negate;
		}
		return false;
	}

	@Override
	public final String toString() {
		String value = this.value;
		boolean negated = negate;
		return StringDecoder.decode(35845) + value + StringDecoder.decode(35846) + negated;
	}
}
