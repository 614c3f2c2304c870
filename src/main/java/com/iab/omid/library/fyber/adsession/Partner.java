package com.iab.omid.library.fyber.adsession;

import com.iab.omid.library.fyber.utils.ArgumentValidator;

/** The integration partner a session reports under. */
public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        ArgumentValidator.checkNotEmpty(name, "Name is null or empty");
        ArgumentValidator.checkNotEmpty(version, "Version is null or empty");
        return new Partner(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
