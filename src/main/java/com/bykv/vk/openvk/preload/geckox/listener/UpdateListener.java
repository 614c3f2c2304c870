package com.bykv.vk.openvk.preload.geckox.listener;

/** The host's listener for an update round. */
public interface UpdateListener extends CleanListener {
}
