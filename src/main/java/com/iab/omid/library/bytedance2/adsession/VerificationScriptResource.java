package com.iab.omid.library.bytedance2.adsession;

import com.iab.omid.library.bytedance2.utils.Validator;

import java.net.URL;

/**
 * One verification vendor's script for a native session: its URL and, when the vendor is named,
 * the vendor key and the parameters handed to the script.
 */
public class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String parameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String parameters) {
        Validator.checkNotEmpty(vendorKey, null);
        Validator.checkNotNull(resourceUrl, null);
        Validator.checkNotEmpty(parameters, null);
        return new VerificationScriptResource(vendorKey, resourceUrl, parameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        Validator.checkNotNull(resourceUrl, null);
        return new VerificationScriptResource(null, resourceUrl, null);
    }
}
