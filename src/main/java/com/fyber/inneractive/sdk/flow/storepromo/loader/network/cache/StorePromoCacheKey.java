/*
 * Wraps a store-promo cache key: it returns cached strings unchanged, reports its key, and writes
 * a non-null string value to a private SharedPreferences file under a fixed entry. It also derives
 * a numeric string from a fixed prefix and the key.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader.network.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.StringDecoder;
import com.fyber.inneractive.sdk.cache.a_2;
import com.fyber.inneractive.sdk.util.AppContextHolder;

public final class StorePromoCacheKey implements a_2
{
	public final String key;

	public StorePromoCacheKey(String key)
	{
		this.key = key;
	}

	@Override
	public Object a(String cachedValue)
	{
		return cachedValue;
	}

	@Override
	public String a()
	{
		return key;
	}

	@Override
	public void a(Object value)
	{
		String valueStr = (String) value;
		// A null value is skipped, so nothing is written and any earlier stored value stays in
		// place.
		if (valueStr != null)
		{
			SharedPreferences.Editor edit = AppContextHolder.context.getSharedPreferences(StringDecoder.decode(9455), Context.MODE_PRIVATE).edit();
			edit.putString(StringDecoder.decode(54262), valueStr).apply();
		}
	}

	@Override
	public boolean d()
	{
		return true;
	}

	@Override
	public String b()
	{
		return StringDecoder.decode(54263);
	}

	@Override
	public String c()
	{
		// Hashes the fixed prefix joined with the key, so the same key always gives the same
		// numeric string, though two different keys can rarely collide.
		return String.valueOf(new StringBuilder(StringDecoder.decode(54264)).append(key).toString().hashCode());
	}
}
