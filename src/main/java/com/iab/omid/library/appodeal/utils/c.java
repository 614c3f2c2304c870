/*
 * JSON helpers for view measurement. Pixel values become density-independent units through a
 * density that starts from the system resources and is replaced, along with a window manager, once
 * a(Context) gets a context. Writers put rectangles, flags, names and child arrays into an object,
 * logging rather than throwing on JSON errors. h compares two such objects field by field and
 * descends into the child arrays.
 */
package com.iab.omid.library.appodeal.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.appodeal.adsession.OutputDeviceStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.JsonComparisons;

public class c {

	/**
	 * The four rectangle keys, the same ones written by a(int, int, int, int) and compared by f.
	 */
	private static String[] b = {
			StringDecoder.decode(43), StringDecoder.decode(44), StringDecoder.decode(593), StringDecoder.decode(594)
	};

	public static class b {
		final float a;
		final float b;

		public b(float width, float height) {
			this.a = width;
			this.b = height;
		}
	}

	/**
	 * Used by every pixel conversion; a(Context) overwrites it.
	 */
	static float c_3 = Resources.getSystem().getDisplayMetrics().density;
	private static WindowManager a_5;


	public static JSONObject a(int x, int y, int w, int h) {
		JSONObject rectJson = new JSONObject();
		try {
			rectJson.put(StringDecoder.decode(43), a(x));
			rectJson.put(StringDecoder.decode(44), a(y));
			rectJson.put(StringDecoder.decode(593), a(w));
			rectJson.put(StringDecoder.decode(594), a(h));
		} catch (JSONException e){
			d.a(StringDecoder.decode(11312), e);
		}

		return rectJson;
	}

	public static float a(int px){
		// Divides by the density: at density 2.0, 300 pixels becomes 150.0.
		return px / c_3;
	}

	public static void a(Context context) {
		if (context != null) {
			c_3 = context.getResources().getDisplayMetrics().density;
			a_5 = (WindowManager) context.getSystemService(StringDecoder.decode(2042));
		}
	}

	public static void a(JSONObject jsonObject, OutputDeviceStatus outputDeviceStatus) {
		// Only NOT_DETECTED writes true; UNKNOWN and every other status write false.
		final boolean isDeviceNotDetected = a(outputDeviceStatus);
		try {
			jsonObject.put(StringDecoder.decode(11313), isDeviceNotDetected);
		} catch (JSONException e) {
			d.a(StringDecoder.decode(11314), e);
		}
	}

	private static boolean a(OutputDeviceStatus outputDeviceStatus) {
		switch (outputDeviceStatus) {
			case NOT_DETECTED:
				return true;
			default:
				return false;
		}
	}

	private static boolean a(JSONArray a, JSONArray b) {
		if (a == null && b == null) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}

		// Two nulls count as equal and one null as unequal; otherwise only the lengths are
		// compared, and element checks are left to the caller.
		return a.length() == b.length();
	}

	public static void a(JSONObject toJson, com.iab.omid.library.appodeal.walking.a_2.a_3 walkResult){
		com.iab.omid.library.appodeal.internal2.e viewState = walkResult.a();
		JSONArray walkResultNames = new JSONArray();
		for (String method : walkResult.b()){
			walkResultNames.put(method);
		}
		try {
			toJson.put(StringDecoder.decode(11315), walkResultNames);
			toJson.put(StringDecoder.decode(11316), viewState.d());
			toJson.put(StringDecoder.decode(11317), viewState.b());
			toJson.put(StringDecoder.decode(11318), viewState.a());
		} catch (JSONException e){
			d.a(StringDecoder.decode(11319), e);
		}
	}

	public static void b(JSONObject rootView) {
		b dimensions = a(rootView);
		try {
			rootView.put(StringDecoder.decode(593), dimensions.a);
			rootView.put(StringDecoder.decode(594), dimensions.b);
		} catch (JSONException e){
			e.printStackTrace();
		}
	}

	private static b a(JSONObject rootView) {
		float width = 0f;
		float height = 0f;
		// Without a window manager, which only a(Context) sets, width and height stay 0.
		if (a_5 != null) {
			Point screenSize = new Point(0, 0);
			// getRealSize gives the full display size in pixels, which is then converted like any
			// other length.
			a_5.getDefaultDisplay().getRealSize(screenSize);
			width = a(screenSize.x);
			height = a(screenSize.y);
		}

		return new b(width, height);
	}

	public static void a(JSONObject toJson, Boolean visible) {
		try {
			toJson.put(StringDecoder.decode(11320), visible);
		} catch (JSONException e) {
			d.a(StringDecoder.decode(11321), e);
		}
	}

	public static void b(JSONObject toJson, Boolean flag) {
		// Only a true flag is written; false leaves the key absent.
		if (flag) {
			try {
				toJson.put(StringDecoder.decode(11326), flag);
			} catch (JSONException e) {
				d.a(StringDecoder.decode(11327), e);
			}
		}

	}

	public static void a(JSONObject toJson, String stringValue) {
		try {
			toJson.put(StringDecoder.decode(11322), stringValue);
		} catch (JSONException e) {
			d.a(StringDecoder.decode(11323), e);
		}
	}

	public static void a(JSONObject toJson, String key, Object value){
		try {
			toJson.put(key, value);
		} catch (NullPointerException | JSONException e){
			d.a(new StringBuilder(StringDecoder.decode(11324)).append(key).append(StringDecoder.decode(824)).toString(), e);
		}
	}

	public static void b(JSONObject jsonObject, String version) {
		try {
			jsonObject.put(StringDecoder.decode(11328), version);
		} catch (JSONException e) {
			d.a(StringDecoder.decode(11329), e);
		}
	}

	public static void a(JSONObject objectTo, JSONObject objectFrom) {
		JSONArray views;

		String key = StringDecoder.decode(11325);
		try {
			// Creates the child array on first use, then appends to it, so children keep the order
			// they were added in.
			views = objectTo.optJSONArray(key);
			if (views == null) {
				views = new JSONArray();
				objectTo.put(key, views);
			}

			views.put(objectFrom);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static boolean b(JSONObject leftObject, JSONObject rightObject) {
		String key = StringDecoder.decode(11325);
		JSONArray leftArray = leftObject.optJSONArray(key);
		JSONArray rightArray = rightObject.optJSONArray(key);

		if (leftArray == null && rightArray == null) {
			return true;
		}

		// Reached only when at least one array exists; a(...) then rejects a missing array or a
		// length mismatch, so the loop below can index both safely.
		if (!a(leftArray, rightArray)) {
			return false;
		}

		for (int index = 0; index < leftArray.length(); ++index) {
			// Children are compared pairwise by position with the full comparison, so the same
			// children in another order count as different.
			if (!h(leftArray.optJSONObject(index), rightArray.optJSONObject(index))) {
				return false;
			}
		}

		return true;
	}

	private static boolean c(JSONObject leftObject, JSONObject rightObject) {
		String key = StringDecoder.decode(11315);
		JSONArray leftArray = leftObject.optJSONArray(key);
		JSONArray rightArray = rightObject.optJSONArray(key);

		if (leftArray == null && rightArray == null) {
			return true;
		}

		if (!a(leftArray, rightArray)) {
			return false;
		}

		for (int index = 0; index < leftArray.length(); ++index) {
			// A missing or non-string entry reads as the empty string on that side.
			String leftString = leftArray.optString(index, "");
			String rightString = rightArray.optString(index, "");
			if (!leftString.equals(rightString)) {
				return false;
			}
		}

		return true;
	}

	private static boolean d(JSONObject leftObject, JSONObject rightObject) {
		String key = StringDecoder.decode(11320);
		// optBoolean gives false for a missing key.
		boolean leftBoolean = leftObject.optBoolean(key);

		return JsonComparisons.optBooleanEquals(rightObject, key, leftBoolean);
	}

	private static boolean e(JSONObject leftObject, JSONObject rightObject) {
		String key = StringDecoder.decode(11313);
		boolean leftStatus = leftObject.optBoolean(key);
		return JsonComparisons.optBooleanEquals(rightObject, key, leftStatus);
	}

	private static boolean f(JSONObject leftObject, JSONObject rightObject) {
		for (String key : b) {
			// optDouble gives NaN for a missing or non-numeric value, and NaN equals nothing, so
			// such a key makes the objects differ even when it is absent from both.
			double leftValue = leftObject.optDouble(key);
			double rightValue = rightObject.optDouble(key);
			if (leftValue != rightValue) {
				return false;
			}
		}

		return true;
	}

	private static boolean g(JSONObject leftObject, JSONObject rightObject) {
		String key = StringDecoder.decode(11322);
		String leftValue = leftObject.optString(key, "");
		String rightValue = rightObject.optString(key, "");

		return leftValue.equals(rightValue);
	}

	public static boolean h(JSONObject leftObject, JSONObject rightObject) {
		// Two nulls are equal; exactly one null is not.
		if (leftObject == null && rightObject == null) {
			return true;
		}

		if (leftObject == null || rightObject == null) {
			return false;
		}

		// Stops at the first mismatch; the field checks run first and the recursive child
		// comparison runs last.
		return !(!f(leftObject, rightObject) ||
				!g(leftObject, rightObject) ||
				!e(leftObject, rightObject) ||
				!d(leftObject, rightObject) ||
				!c(leftObject, rightObject) ||
				!b(leftObject, rightObject));
	}
}
