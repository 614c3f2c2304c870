package com.bykv.vk.openvk.preload.geckox.download;

/** A download that failed in a way another URL may not. */
public class DownloadException extends RuntimeException {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
