package com.bykv.vk.openvk.preload.geckox.listener;

/** Told of the packages the server's clean-up orders removed. */
public interface CleanListener {
}
