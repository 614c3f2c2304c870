package com.brilano.sdk.core.common.domain;

/** Told the main and backup domains once DomainManager has them (two empty strings on failure). */
public interface DomainCallback {
    void onDomains(String mainDomain, String backupDomain);
}
