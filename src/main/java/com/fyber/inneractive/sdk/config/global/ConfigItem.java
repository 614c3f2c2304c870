/*
 * One named, prioritised entry of a rule group, carrying the inherited reader that
 * ConfigRoot.parse fills from the item's optional source object.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;

public final class ConfigItem extends BaseConfig {
	public String name;
	public int priority;

	@Override
	public final String toString() {
		return String.format(StringDecoder.decode(35862),
				new Object[]{this.name, Integer.valueOf(this.priority), this.reader});
	}
}
