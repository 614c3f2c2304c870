package com.bykv.vk.openvk.preload.geckox.exception;

public class VerifyFailedException extends RuntimeException {
    public VerifyFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
