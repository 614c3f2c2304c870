package com.iab.omid.library.bytedance2.adsession;

import com.iab.omid.library.bytedance2.utils.Validator;

/**
 * The integrating SDK's name and version, given to every session context.
 */
public class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        Validator.checkNotEmpty(name, null);
        Validator.checkNotEmpty(version, null);
        return new Partner(name, version);
    }
}
