package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter: casts each element to VideoCacheManager.DownloadInfo and returns it passed
 * through withIdleStatus.
 */
public final class ResumeAllPausedDownloadsFunction implements Function1 {
    public ResumeAllPausedDownloadsFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return VideoCacheManager$resumeAllPausedDownloads$1.withIdleStatus((VideoCacheManager.DownloadInfo) obj);
    }

    public ResumeAllPausedDownloadsFunction(int i) {}
}
