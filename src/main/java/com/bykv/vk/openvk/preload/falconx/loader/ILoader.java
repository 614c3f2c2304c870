package com.bykv.vk.openvk.preload.falconx.loader;

import java.io.InputStream;

/**
 * Reads the resources of the offline packages on this device, by "channel/path" address.
 */
public interface ILoader {
    InputStream openStream(String url) throws Exception;

    boolean hasResource(String url) throws Exception;

    int countFiles(String url) throws Exception;

    void close() throws Exception;
}
