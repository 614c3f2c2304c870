/*
 * Turns two point strings of the form "x<sep>y" into a rectangle in integer units. Any missing
 * point, wrong part count or non-numeric part leaves area null.
 */
package sg.bigo.ads.response2;

import android.graphics.Rect;
import android.text.TextUtils;

import com.SigL360;

import org.json.JSONObject;

public final class ClickArea {
    private final int clickType = 2;
    private Rect area;

    public ClickArea(JSONObject rawJson) {

        String coordinate1 = rawJson.optString(SigL360.d(94321));
        String coordinate2 = rawJson.optString(SigL360.d(94322));
        if (TextUtils.isEmpty(coordinate1) || TextUtils.isEmpty(coordinate2)) {
            return;
        }
        String[] coordinate1Array = coordinate1.split(SigL360.d(587));
        String[] coordinate2Array = coordinate2.split(SigL360.d(587));
        // split drops trailing empty parts, so a point like "1," has one part and is rejected
        // here.
        if ((coordinate1Array.length != 2) || (coordinate2Array.length != 2)) {
            return;
        }

        // coordinates are scaled by 1000 into integer units
        try {
            int x1 = (int) (Float.parseFloat(coordinate1Array[0]) * 1000);
            int y1 = (int) (Float.parseFloat(coordinate1Array[1]) * 1000);
            int x2 = (int) (Float.parseFloat(coordinate2Array[0]) * 1000);
            int y2 = (int) (Float.parseFloat(coordinate2Array[1]) * 1000);

            // Corners are sorted, so points "0.25,0.8" and "0.75,0.1" become (250, 800) and (750,
            // 100) and then Rect(250, 100, 750, 800) whichever order they arrive in. The float
            // product is truncated toward zero by the int cast.
            area = new Rect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
        } catch (NumberFormatException ignored) {
        }
    }
}
