/*
 * Immutable value describing one verification script: vendor key, script URL, parameters and a
 * reference string. Instances come only from create or parse, which return null instead of
 * throwing when the URL is empty or malformed. parseAll gathers parsed entries into a set. equals
 * and hashCode cover all four fields, so the set keeps a single copy of identical entries.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.text.TextUtils;

import com.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerificationResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String parameters;
    private final String customReference;

    private VerificationResource(String url, String vendorKey, String parameters, String reference) throws MalformedURLException {
        this.vendorKey = vendorKey;
        // Throws MalformedURLException for a bad URL, which both factories catch, so a constructed
        // instance never holds a null URL.
        this.resourceUrl = new URL(url);
        this.parameters = parameters;
        this.customReference = reference;
    }

    public static VerificationResource create(String url, String vendorKey, String parameters, String reference) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            return new VerificationResource(url, vendorKey, parameters, reference);
        } catch (Throwable e) {
            return null;
        }
    }

    public static VerificationResource parse(JSONObject json) {
        try {
            // Only entries whose type matches a fixed value, ignoring case, and that have a URL
            // are kept. Missing keys give empty strings through optString, so the vendor key,
            // parameters and reference may be empty.
            String type = json.optString(StringDecoder.decode(18705));
            String url = json.optString(StringDecoder.decode(42355));
            if (!StringDecoder.decode(66).equalsIgnoreCase(type) || TextUtils.isEmpty(url)) {
                return null;
            }

            String key = json.optString(StringDecoder.decode(11359));
            String params = json.optString(StringDecoder.decode(11361));
            String ref = json.optString(StringDecoder.decode(20135));
            return new VerificationResource(url, key, params, ref);
        } catch (Throwable e) {
            return null;
        }
    }

    public static HashSet<VerificationResource> parseAll(JSONArray jsonArray) {
        HashSet<VerificationResource> resources = new HashSet<>();

        if (jsonArray == null) {
            return resources;
        }

        // An exception while reading the array stops the loop; entries collected before it are
        // still returned.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                resources.add(parse(jsonArray.getJSONObject(i)));
            }
        } catch (Throwable ignored) {
        }
        return resources;
    }

    private boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerificationResource)) {
            return false;
        }

        VerificationResource other = (VerificationResource) obj;
        if (!isEqual(this.vendorKey, other.vendorKey)) {
            return false;
        }
        if (!isEqual(this.resourceUrl, other.resourceUrl)) {
            return false;
        }
        if (!isEqual(this.parameters, other.parameters)) {
            return false;
        }
        return isEqual(this.customReference, other.customReference);
    }

    public String getParameters() {
        return parameters;
    }

    @Override
    public int hashCode() {
        // Null key, parameters and reference hash as 0; resourceUrl is hashed directly because the
        // constructor never leaves it null.
        int result = (vendorKey != null) ? vendorKey.hashCode() : 0;
        result = 31 * result + resourceUrl.hashCode();
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        result = 31 * result + (customReference != null ? customReference.hashCode() : 0);
        return result;
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }

    public String getVendorKey() {
        return vendorKey;
    }
}
