package com.belrenor.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import android.graphics.Bitmap;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.webbridge4.LoadResultListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The staged preload of an ad: once an image's file is in, its size is read from a server on
 * 127.0.0.1 and the listener hears it ready; a video counts once its fetch reaches the unit's
 * level; a file that can't be had ends in the load's timeout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreloadTaskTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/ad.png")) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static final class Result implements LoadResultListener {
        final CountDownLatch done = new CountDownLatch(1);
        boolean success;
        KeyValuePair2 error;

        @Override
        public void onLoadSuccess() {
            success = true;
            done.countDown();
        }

        @Override
        public void onLoadFailed(KeyValuePair2 reason) {
            error = reason;
            done.countDown();
        }
    }

    private static IlrdSignalProvider task(String imageUrl, long timeoutMs) {
        AdData ad = new AdData();
        ad.fallbackUrl = imageUrl;
        AdRequestInfo request = new AdRequestInfo();
        request.requestId = "r1";
        request.slotId = "slot1";
        request.extraInfo = new AdSettings2();
        request.extraInfo.preloadTimeout = timeoutMs;
        return new IlrdSignalProvider("p", false, ad, request);
    }

    @Test
    public void imageAdIsReadyOnceItsFileIsInAndSized() throws Exception {
        String url = base + "/ad.png";
        IlrdSignalProvider task = task(url, 10000);
        Result result = new Result();
        // What load() registers; the file's download then reports through the dispatcher (the
        // cache's file names are digests under a hidden algorithm name, so the test reports it).
        task.listener = result;
        task.pendingKeys.add(url);
        PreloadDispatcher.getInstance().addTask(task);

        PreloadDispatcher.getInstance().onPreloadSuccess(100, url);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertTrue(result.success);
        assertEquals(5, task.stage);
        assertTrue(task.adData.preloaded);
        assertEquals(4, task.adData.getLoadProgress());
        assertEquals(2, task.adData.getPlayState());
        assertFalse(PreloadDispatcher.getInstance().listeners.contains(task));
    }

    @Test
    public void videoCountsOnceItsFetchReachesTheUnitLevel() throws Exception {
        String video = base + "/ad.mp4";
        IlrdSignalProvider task = task(null, 10000);
        task.adData.primaryUrl = video;
        task.adConfig.preloadPriority = 30;
        Result result = new Result();
        task.listener = result;
        task.pendingKeys.add(video);
        PreloadDispatcher.getInstance().addTask(task);
        // The url's shared fetch session and this task's waiter on it, as load() makes them.
        PreloadTask2 fetch = new PreloadTask2(task.adData, task.adConfig, task.adRequest);
        com.belrenor.transfer.TransferCallback waiter = fetch.progressState.callbacks.get(0);

        boolean doneAt20 = waiter.onFinished(20, 200, 1000);
        boolean stillWaiting = task.pendingKeys.contains(video);
        boolean doneAt40 = waiter.onFinished(40, 400, 1000);

        assertFalse(doneAt20);
        assertTrue(stillWaiting);
        assertTrue(doneAt40);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertTrue(result.success);
        assertEquals(Integer.valueOf(40), PreloadHelper.versions.get(video));
    }

    @Test
    public void missingFileEndsInTheLoadTimeout() throws Exception {
        IlrdSignalProvider task = task(base + "/gone.png", 300);
        Result result = new Result();

        task.load(result);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertFalse(result.success);
        assertEquals(StringDecoder.decode(15046), result.error.key);
        assertFalse(task.adData.preloaded);
        assertEquals(0, task.stage);
    }
}
