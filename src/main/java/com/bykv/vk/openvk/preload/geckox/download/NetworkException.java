package com.bykv.vk.openvk.preload.geckox.download;

/** The network failed while fetching a package. */
public class NetworkException extends RuntimeException {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
