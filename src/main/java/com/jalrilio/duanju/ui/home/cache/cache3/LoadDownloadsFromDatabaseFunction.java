package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

public final class LoadDownloadsFromDatabaseFunction implements Function1 {
    public LoadDownloadsFromDatabaseFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // Casts to DownloadInfo, so any other element type throws ClassCastException.
        return VideoCacheManager$loadDownloadsFromDatabase$1.withPausedStatus((VideoCacheManager.DownloadInfo) obj);
    }

    public LoadDownloadsFromDatabaseFunction(int i) {}
}
