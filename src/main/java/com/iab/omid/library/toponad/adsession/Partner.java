package com.iab.omid.library.toponad.adsession;

import com.iab.omid.library.toponad.utils.g;

/** The integration partner a session reports under. */
public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        g.a(name, "Name is null or empty");
        g.a(version, "Version is null or empty");
        return new Partner(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
