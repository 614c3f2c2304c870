package com.iab.omid.library.inmobi.adsession;

import com.iab.omid.library.inmobi.utils.g;

import java.net.URL;

/** One verification script a native session loads, with its vendor and parameters. */
public final class VerificationScriptResource {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = parameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL url, String parameters) {
        g.a(vendorKey, "VendorKey is null or empty");
        g.a(url, "ResourceURL is null");
        g.a(parameters, "VerificationParameters is null or empty");
        return new VerificationScriptResource(vendorKey, url, parameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL url) {
        g.a(url, "ResourceURL is null");
        return new VerificationScriptResource(null, url, null);
    }
}
