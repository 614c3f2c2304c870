package com.belrenor.preload;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.cache7.CacheManager;
import com.belrenor.device2.EncodeUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Brings an ad's video (primaryUrl) into cache area 4, where VideoMetaTask reads it, unless it is
 * there already, and stores its frame size on the ad (pageType x templateType), the size that
 * MediaUtils.tryCacheVideo asks for.
 */
public final class VideoDownloadTask implements Runnable {
    public final BaseAdData ad;

    public VideoDownloadTask(BaseAdData ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        String url = ad.primaryUrl;
        String key = EncodeUtils.encode(url);
        CacheManager cache = CacheManager.getInstance();
        String path = cache.getFilePath(4, key);
        if (!new File(path).exists()) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    try {
                        cache.writeStream(4, key, in);
                    } finally {
                        in.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        VideoSize size = MediaUtils.readSize(path);
        if (size != null) {
            synchronized (ad) {
                ad.pageType = size.width;
                ad.templateType = size.height;
            }
        }
    }
}
