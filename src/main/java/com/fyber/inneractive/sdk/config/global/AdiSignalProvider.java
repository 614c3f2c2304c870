package com.fyber.inneractive.sdk.config.global;

/** The request's signals that remote-config rules are matched against. */
public class AdiSignalProvider {
    public Long primaryId;
    public Long secondaryId;
    public KeyValue keyValue;

    public AdiSignalProvider(Long primaryId, Long secondaryId, KeyValue keyValue) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.keyValue = keyValue;
    }

    public interface KeyValue {
        String value();
    }
}
