/*
 * Maps a VideoCacheManager.DownloadInfo to its key field as a Kotlin Function1; input of any other
 * type throws ClassCastException.
 */
package evbelor.vfito;

import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager;

import kotlin.jvm.functions.Function1;

public final class DownloadInfoMapper implements Function1 {
    public DownloadInfoMapper() {
    }

    public DownloadInfoMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((VideoCacheManager.DownloadInfo) obj).key;
    }
}
