/*
 * Writes log lines under one tag. a(String) and b(String) log at info and warning level only when
 * the flag a_2.a is on and the message is non-empty.
 */
package com.iab.omid.library.inmobi.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

public final class d {
	public static void a(String message) {
		if (com.iab.omid.library.inmobi.a_2.a) {
			if (!TextUtils.isEmpty(message)) {
				{
					Log.i(StringDecoder.decode(7537), message);
				}
			}
		}
	}

	public static void a(String message, Exception e) {
		// A non-null exception is always logged, even with the flag off or an empty message.
		// Without one, the same rule as the other two methods applies.
		if (!(com.iab.omid.library.inmobi.a_2.a && !TextUtils.isEmpty(message)) && e == null) {
			return;
		} else {
			Log.e(StringDecoder.decode(7537), message, e);
		}
	}

	public static void b(String message) {
		if (com.iab.omid.library.inmobi.a_2.a) {
			if (!TextUtils.isEmpty(message)) {
				Log.w(StringDecoder.decode(7537), message);
			}
		}
	}


}
