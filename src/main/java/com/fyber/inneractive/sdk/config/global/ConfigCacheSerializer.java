/*
 * Describes how the global configuration is cached: a key taken from a system property with a
 * fixed fallback, a fixed name and version tag, and a cacheable flag that is always true.
 * deserialize turns the cached JSON text back into a ConfigRoot.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;
import com.fyber.inneractive.sdk.cache.AcSignals;
import com.fyber.inneractive.sdk.config.ConfigConstants;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCacheSerializer implements AcSignals {

	public ConfigCacheSerializer() {
	}

	@Override
	public final String getCacheKey() {
		int keyValue = ConfigConstants.cacheKeyValue;
		String identifier = System.getProperty(StringDecoder.decode(35869));
		if (identifier == null) {
			Locale locale = Locale.ENGLISH;
			identifier = StringDecoder.decode(35870);
		}
		return identifier;
	}

	@Override
	public final String getCacheName() {
		return StringDecoder.decode(35871);
	}

	@Override
	public final String getVersionTag() {
		return StringDecoder.decode(35872);
	}

	@Override
	public final boolean isCacheable() {
		return true;
	}

	@Override
	public final void validate(Object value) {
		ConfigRoot config = (ConfigRoot) value;
	}

	@Override
	public final Object deserialize(String serialized) throws JSONException {
		try {
			return ConfigRoot.parse(new JSONObject(serialized));
		} catch (Exception e) {
			// Logs, prints the stack trace only at log level 5 or lower, then rethrows, so the
			// caller receives a corrupt cached entry as the original exception and not as a null
			// config.
			IAlog.warning(StringDecoder.decode(35868), new Object[0]);
			if (IAlog.logLevel <= 5) {
				e.printStackTrace();
			}
			throw e;
		}
	}
}
