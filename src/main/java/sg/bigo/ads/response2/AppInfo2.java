/*
 * Reads eight app details from one JSON object in its constructor and returns them unchanged
 * through its getters. A missing key gives an empty string, or 0 for the size, so none of the
 * string getters returns null.
 */
package sg.bigo.ads.response2;

import com.StringDecoder;

import org.json.JSONObject;

import sg.bigo.ads.api.core.AdPayload;

public final class AppInfo2 implements AdPayload.AppDetails {

    private final String packageId;
    private final String privacyUrl;
    private final String name;
    private final String version;
    private final String developer;
    private final String permission;
    private final String downloadUrl;
    private final int size;

    /**
     * The keys are read in a different order than the fields are declared, but each field is
     * assigned exactly once; being final, the values cannot change after parsing.
     */
    public AppInfo2(JSONObject json) {
        this.name = json.optString(StringDecoder.decode(94343));
        this.version = json.optString(StringDecoder.decode(43849));
        this.developer = json.optString(StringDecoder.decode(94344));
        this.permission = json.optString(StringDecoder.decode(4785));
        this.privacyUrl = json.optString(StringDecoder.decode(94345));
        this.size = json.optInt(StringDecoder.decode(888));
        this.downloadUrl = json.optString(StringDecoder.decode(94346));
        this.packageId = json.optString(StringDecoder.decode(94347));
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final String getDeveloper() {
        return developer;
    }

    @Override
    public final String getPermission() {
        return permission;
    }

    @Override
    public final String getPrivacyUrl() {
        return privacyUrl;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public final String getPackageId() {
        return packageId;
    }
}
