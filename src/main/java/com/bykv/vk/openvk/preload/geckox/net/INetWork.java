package com.bykv.vk.openvk.preload.geckox.net;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;

import java.util.List;

/**
 * The network the host SDK hands to the updater.
 */
public interface INetWork {
    Response doGet(String url) throws Exception;

    Response doPost(String url, String body) throws Exception;

    Response doPost(String url, List<Pair<String, String>> params) throws Exception;

    void downloadFile(String url, long size, BufferOutputStream out) throws Exception;

    /** Fires a GET and does not wait for its answer. */
    void syncDoGet(String url);
}
