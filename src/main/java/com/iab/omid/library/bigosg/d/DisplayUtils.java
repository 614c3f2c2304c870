/*
 * Helpers that build and compare JSON describing views and the screen, with pixel sizes converted
 * to density-independent units. density starts from the system resources; initDisplay replaces it
 * and stores the WindowManager that screen size needs. isEqualJson compares only the rect keys,
 * the session id, the node id array and the nested child array, recursing into children, so other
 * keys never affect the result.
 */
package com.iab.omid.library.bigosg.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.SigL360;
import com.iab.omid.library.bigosg.b.ViewInfo;
import com.iab.omid.library.bigosg.walking.TreeWalker;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayUtils {

	static float density = Resources.getSystem().getDisplayMetrics().density;
	private static WindowManager windowManager;
	/**
	 * The four numeric rect keys, shared by buildRectJson and by the comparison in
	 * areNumbersEqual.
	 */
	private static String[] comparedKeys = new String[]{SigL360.d(43), SigL360.d(44), SigL360.d(593), SigL360.d(594)};

	public static void initDisplay(Context context) {
		if (context != null) {
			density = context.getResources().getDisplayMetrics().density;
			windowManager = (WindowManager) context.getSystemService(SigL360.d(2042));
		}
	}

	public static JSONObject buildRectJson(int x, int y, int width, int height) {
		JSONObject rect = new JSONObject();

		try {
			rect.put(SigL360.d(43), pxToDp(x));
			rect.put(SigL360.d(44), pxToDp(y));
			rect.put(SigL360.d(593), pxToDp(width));
			rect.put(SigL360.d(594), pxToDp(height));
			return rect;
		} catch (JSONException e) {
			Logger2.log(SigL360.d(11312), e);
			return rect;
		}
	}

	public static void putScreenSize(JSONObject json) {
		DisplayUtils.ScreenSize screenSize = getScreenSize(json);

		try {
			json.put(SigL360.d(593), screenSize.width);
			json.put(SigL360.d(594), screenSize.height);
		} catch (JSONException e) {
		}

	}

	private static DisplayUtils.ScreenSize getScreenSize(JSONObject jsonObject) {
		float width = 0f;
		float height = 0f;

		// Without initDisplay the WindowManager is null and the size stays 0 by 0; getRealSize
		// reports the full display without subtracting window decorations.
		if (windowManager != null) {
			Point point = new Point(0, 0);
			Display display = windowManager.getDefaultDisplay();
			display.getRealSize(point);
			width = pxToDp(point.x);
			height = pxToDp(point.y);
		}
		return new DisplayUtils.ScreenSize(width, height);
	}

	public static class ScreenSize {

		final float width;
		final float height;

		public ScreenSize(float width, float height) {
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * Divides by the current density; at density 2.0, 300 px gives 150.0.
	 */
	public static float pxToDp(int val) {
		return val / density;
	}

	public static void putViewInfo(JSONObject json, TreeWalker.WalkResult walkResult) {
		ViewInfo viewInfo = walkResult.getViewInfo();
		JSONArray nodeIds = new JSONArray();
		Iterator<String> iterator = walkResult.getNodeIds().iterator();

		while (iterator.hasNext()) {
			String nodeId = iterator.next();
			nodeIds.put(nodeId);
		}

		try {
			json.put(SigL360.d(11315), nodeIds);
			json.put(SigL360.d(11316), viewInfo.getRect());
			json.put(SigL360.d(11317), viewInfo.getClip());
			json.put(SigL360.d(11318), viewInfo.getOverlap());
		} catch (JSONException e) {
			Logger2.log(SigL360.d(11319), e);
		}

	}

	public static void putSessionId(JSONObject json, String sessionId) {
		try {
			json.put(SigL360.d(11322), sessionId);
		} catch (JSONException e) {
			Logger2.log(SigL360.d(11323), e);
		}

	}

	public static void putValue(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			Logger2.log(SigL360.d(11324) + key + SigL360.d(824), e);
		}

	}

	public static void appendObject(JSONObject json, JSONObject child) {
		String key = SigL360.d(11325);

		try {
			// The child array is created and stored on the first call and reused afterwards, so
			// children keep their insertion order.
			JSONArray children = json.optJSONArray(key);
			if (children == null) {
				children = new JSONArray();
				json.put(key, children);
			}

			children.put(child);
		} catch (JSONException e) {
		}

	}

	public static boolean isEqualJson(JSONObject first, JSONObject second) {
		// Two nulls are equal and one null is not. Otherwise the four checks run in order and the
		// first mismatch returns false.
		if (first == null && second == null) {
			return true;
		} else if (first != null && second != null) {
			if (!areNumbersEqual(first, second)) {
				return false;
			} else if (!areStringsEqual(first, second)) {
				return false;
			} else if (!areStringArraysEqual(first, second)) {
				return false;
			} else if (!areObjectArraysEqual(first, second)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	private static boolean areNumbersEqual(JSONObject first, JSONObject second) {
		String[] keys = comparedKeys;

		for (String key : keys) {
			// optDouble gives NaN for a missing or non-numeric key, and NaN never equals NaN, so a
			// rect key absent from both objects makes them unequal.
			if (first.optDouble(key) != second.optDouble(key)) {
				return false;
			}
		}

		return true;
	}

	private static boolean areStringsEqual(JSONObject first, JSONObject second) {
		String key = SigL360.d(11322);
		// A missing session id reads as "", so it matches an empty one.
		return first.optString(key, "").equals(second.optString(key, ""));
	}

	private static boolean areStringArraysEqual(JSONObject first, JSONObject second) {
		String key = SigL360.d(11315);
		JSONArray firstArray = first.optJSONArray(key);
		JSONArray secondArray = second.optJSONArray(key);
		if (firstArray == null && secondArray == null) {
			return true;
		} else if (!sameLength(firstArray, secondArray)) {
			return false;
		} else {
			for (int i = 0; i < firstArray.length(); ++i) {
				if (!firstArray.optString(i, "").equals(secondArray.optString(i, ""))) {
					return false;
				}
			}

			return true;
		}
	}

	private static boolean areObjectArraysEqual(JSONObject first, JSONObject second) {
		String key = SigL360.d(11325);
		JSONArray firstArray = first.optJSONArray(key);
		JSONArray secondArray = second.optJSONArray(key);
		if (firstArray == null && secondArray == null) {
			return true;
		} else if (!sameLength(firstArray, secondArray)) {
			return false;
		} else {
			for (int i = 0; i < firstArray.length(); ++i) {
				// optJSONObject yields null for a missing or non-object element, and two nulls
				// count as equal in isEqualJson.
				if (!isEqualJson(firstArray.optJSONObject(i), secondArray.optJSONObject(i))) {
					return false;
				}
			}

			return true;
		}
	}

	private static boolean sameLength(JSONArray first, JSONArray second) {
		if (first == null && second == null) return true;
		return first != null && second != null && first.length() == second.length();
	}

	public static void putOwnerName(JSONObject json, String ownerName) {
		try {
			json.put(SigL360.d(11328), ownerName);
		} catch (JSONException e) {
			Logger2.log(SigL360.d(11329), e);
		}

	}
}
