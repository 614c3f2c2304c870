package com.bykv.vk.openvk.preload.geckox.exception;

public class DownloadFailedException extends RuntimeException {
    public DownloadFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
