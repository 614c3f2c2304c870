package com.belrenor.http;

import java.io.File;

/** A finished download: the url and the file it was written to. */
public final class DownloadResponse {
    public final String url;
    public final File file;

    public DownloadResponse(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
