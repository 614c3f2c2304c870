/*
 * Reads three app strings from a JSON object and returns them as parsed; a missing key yields an
 * empty string.
 */
package sg.bigo.ads.response2;

import com.StringDecoder;

import org.json.JSONObject;

import sg.bigo.ads.api.core.AdPayload;

public final class ExtraInfo implements AdPayload.AppExtra {

    private final String appName;
    private final String packageName;
    private final String iconUrl;

    public ExtraInfo(JSONObject json) {
        this.appName = json.optString(StringDecoder.decode(94339));
        this.packageName = json.optString(StringDecoder.decode(13220));
        this.iconUrl = json.optString(StringDecoder.decode(1232));
    }

    @Override
    public final String getAppName() {
        return appName;
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    @Override
    public final String getIconUrl() {
        return iconUrl;
    }
}
