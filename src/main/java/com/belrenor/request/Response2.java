package com.belrenor.request;

import com.belrenor.error.DownloadError;

/** What an answer became (network4.BaseRequest.parseResponse): its result, or the error that stopped it. */
public final class Response2 {
    public final Object result;
    public final DownloadError error;

    public Response2(Object result) {
        this.result = result;
        this.error = null;
    }

    public Response2(DownloadError error) {
        this.result = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
