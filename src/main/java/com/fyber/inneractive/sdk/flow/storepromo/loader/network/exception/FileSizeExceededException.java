package com.fyber.inneractive.sdk.flow.storepromo.loader.network.exception;

/** A store promo resource is larger than the configured size limit. */
public final class FileSizeExceededException extends Exception {
    public FileSizeExceededException(String message) {
        super(message);
    }
}
