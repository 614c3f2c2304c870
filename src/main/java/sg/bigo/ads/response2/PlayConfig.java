/*
 * Holds one end-card switch read from the ad JSON; it is on only when the integer value is exactly
 * 1.
 */
package sg.bigo.ads.response2;

import com.SigL360;

import org.json.JSONObject;

import sg.bigo.ads.api.core.FullScreenAdSpec;

public final class PlayConfig implements FullScreenAdSpec.EndCardConfig {
    private final boolean enabled;

    public PlayConfig(JSONObject rawJson) {
        enabled = rawJson.optInt(SigL360.d(94318), 0) == 1;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String[] getEmptyList() {
        // A new zero-length array is returned on every call.
        return new String[0];
    }

}
