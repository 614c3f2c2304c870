/*
 * A condition that compares the running library version from getVersion with a configured version
 * rule. Both strings are split on the same separator into at most four parts. The rule's last part
 * selects prefix matching or minimum-version matching; otherwise the two whole strings are
 * compared, ignoring case. A match returns !negate and a mismatch returns negate, but an empty
 * rule version always returns false.
 */
package com.fyber.inneractive.sdk.config.global;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.util.IAlog;

public final class VersionRule2 implements ConfigCondition {

	public final String version;
	public final boolean negate;

	public VersionRule2(boolean required, String version) {
		this.version = version;
		this.negate = required;
	}

	@Override
	public final boolean matches(AdiSignalProvider adsProvider) {
		boolean result = false;
		if (!TextUtils.isEmpty(version)) {
			// This local shadows the field: version is the SDK's version and this.version is the
			// rule's.
			String version = InneractiveAdManager.getVersion();
			IAlog.debug(StringDecoder.decode(35849), StringDecoder.decode(5317), version);
			IAlog.debug(StringDecoder.decode(35850), StringDecoder.decode(5317), this.version);
			// With a limit of 4, the fourth part holds everything after the third separator, so
			// the comparison loops never look at more than three leading parts.
			String[] splitSDKVersion = version.split(StringDecoder.decode(1730), 4);
			String[] splitRuleVersion = this.version.split(StringDecoder.decode(1730), 4);
			if (splitRuleVersion[splitRuleVersion.length - 1].equals(StringDecoder.decode(465))) {
				// Every part before the last one of the rule must equal the SDK version's part
				boolean mismatch;
				int i = 0;
				while (true) {
					if (i >= splitRuleVersion.length - 1) {
						IAlog.debug(StringDecoder.decode(35851), StringDecoder.decode(5317));
						mismatch = false;
						break;
					}
					// An SDK version with fewer parts than the rule's prefix counts as a mismatch.
					if (splitSDKVersion.length <= i) {
						IAlog.debug(StringDecoder.decode(35852), StringDecoder.decode(5317));
						mismatch = true;
						break;
					}
					if (!splitSDKVersion[i].equals(splitRuleVersion[i])) {
						IAlog.debug(StringDecoder.decode(35853), StringDecoder.decode(5317));
						mismatch = true;
						break;
					}
					i++;
				}
				IAlog.debug(StringDecoder.decode(35854), StringDecoder.decode(5317), Boolean.valueOf(!mismatch));
				return mismatch ? negate : !negate;
			} else if (splitRuleVersion[splitRuleVersion.length - 1].equals(StringDecoder.decode(2159))) {
				// Parts are compared numerically; the first part that differs decides
				boolean mismatch;
				int i = 0;
				while (true) {
					if (i >= splitRuleVersion.length - 1) {
						IAlog.debug(StringDecoder.decode(35851), StringDecoder.decode(5317));
						mismatch = false;
						break;
					}
					if (splitSDKVersion.length <= i) {
						IAlog.debug(StringDecoder.decode(35855), StringDecoder.decode(5317));
						mismatch = true;
						break;
					}
					try {
						int ruleValue = Integer.valueOf(splitRuleVersion[i]).intValue();
						int sdkValue = Integer.valueOf(splitSDKVersion[i]).intValue();
						// A greater SDK part decides a match at once and a smaller one a mismatch;
						// if all parts are equal, the loop ends as a match, so the SDK version
						// must be at least the rule's. Example: rule parts 8, 2 and the marker
						// against SDK parts 8, 3, 1: 8 equals 8, then 3 > 2, so it matches.
						if (sdkValue > ruleValue) {
							IAlog.debug(StringDecoder.decode(35856), StringDecoder.decode(5317));
							mismatch = false;
							break;
						}
						if (sdkValue < ruleValue) {
							IAlog.debug(StringDecoder.decode(35857), StringDecoder.decode(5317));
							mismatch = true;
							break;
						}
						i++;
					} catch (NumberFormatException e) {
						IAlog.debug(StringDecoder.decode(35858), StringDecoder.decode(5317), e.getMessage());
						mismatch = true;
						break;
					}
				}
				IAlog.debug(StringDecoder.decode(35859), StringDecoder.decode(5317), Boolean.valueOf(!mismatch));
				return mismatch ? negate : !negate;
			} else {
				// Without a marker, the whole rule string must equal the SDK version, ignoring
				// case.
				boolean equal = this.version.equalsIgnoreCase(version);
				String message = StringDecoder.decode(35860);
				Object[] args = new Object[2];
				args[0] = StringDecoder.decode(5317);
				args[1] = Boolean.valueOf(equal);
				IAlog.debug(message, args);
				return equal ? !negate : negate;
			}
		}
		return result;
	}

	@Override
	public final String toString() {
		String str = version;
		boolean negated = negate;
		return StringDecoder.decode(35861) + str + StringDecoder.decode(35846) + negated;
	}
}
