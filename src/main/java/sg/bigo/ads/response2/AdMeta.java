/*
 * Reads three values from a slot JSON object and returns them unchanged; optInt and optString give
 * 0 and an empty string for keys that are missing, and the final fields keep these values fixed
 * after construction.
 */
package sg.bigo.ads.response2;

import com.StringDecoder;

import org.json.JSONObject;

import sg.bigo.ads.api.core.ExtendedAdInfo;

public final class AdMeta implements ExtendedAdInfo.MediaSlot {

    private final int priority;
    private final int duration;
    private final String url;

    public AdMeta(JSONObject json) {
        this.priority = json.optInt(StringDecoder.decode(4637));
        this.duration = json.optInt(StringDecoder.decode(42));
        this.url = json.optString(StringDecoder.decode(184));
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final int getDuration() {
        return duration;
    }

    @Override
    public final String getUrl() {
        return url;
    }
}
