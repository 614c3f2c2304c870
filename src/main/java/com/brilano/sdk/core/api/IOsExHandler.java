package com.brilano.sdk.core.api;

/** An optional OS extension, loaded by class name, that hands the SDK its domains and URLs. */
public interface IOsExHandler {
    ATOsDmEntity getOsDmEntity();

    String getGdprUrl();

    String getCdnUrl();
}
