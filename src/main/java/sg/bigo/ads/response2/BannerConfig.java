/*
 * Reads minimum width and height limits, with defaults 2 and 500, and a list of click areas from
 * the ad's top-level JSON. Only the two limits are exposed through getters.
 */
package sg.bigo.ads.response2;

import com.SigL360;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.bigo.ads.api.core.AdResult;

public final class BannerConfig implements AdResult.ClickConfig {
    private final List<Object> areas;
    private final int minHeight;
    private final int minWidth;

    public BannerConfig(JSONObject rawJson) {
        minWidth = rawJson.optInt(SigL360.d(57644), 2);
        minHeight = rawJson.optInt(SigL360.d(94319), 500);
        areas = new ArrayList<>();
        // Entries that are not JSON objects are skipped; each remaining entry becomes a ClickArea
        // even when its rectangle fails to parse.
        JSONArray rawAreas = rawJson.optJSONArray(SigL360.d(94320));
        if (rawAreas != null) {
            for (int i = 0; i < rawAreas.length(); i++) {
                JSONObject rawArea = rawAreas.optJSONObject(i);
                if (rawArea != null) {
                    areas.add(new ClickArea(rawArea));
                }
            }
        }
    }

    @Override
    public final int getMinWidth() {
        return minWidth;
    }

    @Override
    public final int getMinHeight() {
        return minHeight;
    }
}
