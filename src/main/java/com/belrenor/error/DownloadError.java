package com.belrenor.error;

// A failed download or request, with the reason code the network layer gives it.
public final class DownloadError extends Exception {
    public final int reason;

    public DownloadError(int reason) {
        super("download error " + reason);
        this.reason = reason;
    }
}
