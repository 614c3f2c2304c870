package com.belrenor.omsdk;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.toponad.Omid;
import com.iab.omid.library.toponad.adsession.VerificationScriptResource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the measurement sessions OmsdkHandler creates. */
public final class SessionUtils {
    private SessionUtils() {
    }

    /**
     * The measurement library's version, as a session's state report carries it (AdEventTask puts
     * the plug-in's getOmsdkVersion in the same place); "" when the library can't say.
     */
    public static String getSessionId() {
        try {
            String version = Omid.getVersion();
            return version == null ? "" : version;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The ad's verification entries (vendor key, script URL and parameters, under the keys
     * OmsdkHandler reads them by) as the library's script resources; an entry without a valid URL
     * is skipped.
     */
    public static List<VerificationScriptResource> toVerificationResources(JSONArray verifications) {
        List<VerificationScriptResource> resources = new ArrayList<>();
        if (verifications == null) {
            return resources;
        }
        for (int i = 0; i < verifications.length(); i++) {
            JSONObject entry = verifications.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            try {
                URL url = new URL(entry.optString(StringDecoder.decode(22687), ""));
                String vendorKey = entry.optString(StringDecoder.decode(50813), "");
                String params = entry.optString(StringDecoder.decode(50814), "");
                resources.add(TextUtils.isEmpty(vendorKey) || TextUtils.isEmpty(params)
                        ? VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url)
                        : VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, params));
            } catch (Throwable e) {
                // a malformed entry is left out
            }
        }
        return resources;
    }
}
