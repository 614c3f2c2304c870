package com.bytedance.sdk.openadsdk.core.bz.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaCacheManagerTest {

    private static void write(File file, long modified) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(1);
        out.close();
        file.setLastModified(modified);
    }

    @Test
    public void aCachedMediaFileIsTakenFromTheCacheWhichKeepsTheFiveNewestFiles() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        String mediaUrl = "http://127.0.0.1/media.mp4";
        AdModel ad = new AdModel(new JSONObject()
                .put("cache_suffix", "_v")
                .put("media_resources", new JSONArray().put(new JSONObject().put("download_url", mediaUrl))));
        // The cache key is the file address plus the ad's suffix.
        File cached = MediaCacheManager.getMediaFile(mediaUrl + "_v");
        write(cached, System.currentTimeMillis());
        File dir = cached.getParentFile();
        for (int i = 0; i < 7; i++) {
            write(new File(dir, "old" + i), 1000L * (i + 1));
        }

        MediaCacheManager.preloadAd(ad);

        // A cache hit starts no download; eight files are trimmed to the five newest.
        assertTrue(MediaCacheManager.getPendingDownloads().isEmpty());
        assertEquals(5, dir.listFiles().length);
        assertTrue(cached.exists());
        assertFalse(new File(dir, "old2").exists());
        assertTrue(new File(dir, "old3").exists());
    }

    @Test
    public void theScorePrefersTheWeightedTypeAndDurationsInsideTheWindow() {
        assertEquals(1.0, MediaCacheManager.computeScore(0, 0, 0, 0, 1000, "other"), 1e-9);
        assertEquals(1.5, MediaCacheManager.computeScore(0, 0, 0, 0, 1000, SigL360.d(2402)), 1e-9);
        // The second listed type weighs like any other.
        assertEquals(1.0, MediaCacheManager.computeScore(0, 0, 0, 0, 1000, SigL360.d(2400)), 1e-9);
        // 300 ms is 400/700 below the window.
        assertEquals(1 / (1 + 400 / 700.0), MediaCacheManager.computeScore(0, 0, 0, 0, 300, null), 1e-6);
        // A wanted ratio of 0.5 against 3 of 4 adds 0.25.
        assertEquals(1 / 1.25, MediaCacheManager.computeScore(0, 0.5, 3, 4, 1000, null), 1e-9);
        // A wanted width of 4 against 3 adds 1/4.
        assertEquals(1 / 1.25, MediaCacheManager.computeScore(4, 0, 3, 0, 1000, null), 1e-9);
    }
}
