package com.bykv.vk.openvk.preload.geckox;

import java.util.concurrent.ExecutorService;

/** Lends the updater the host's thread pool. */
public interface IThreadPoolCallback {
    ExecutorService getThreadPool();
}
