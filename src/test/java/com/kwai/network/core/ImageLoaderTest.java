package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The image loader as SdkInitializer configures it: a load misses the memory cache, is fetched
 * into the disk cache, decoded to its size and kept in memory, so the next display of the same uri
 * and size is answered from memory. SdkInitializer itself stops at hidden text in tests (the
 * memory cache is sized through the activity service, whose name is hidden, and its file names are
 * a digest whose algorithm name is hidden), so the test builds the same config with hash-code file
 * names and a fixed memory size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderTest {
    static final class Recorder extends DefaultImageLoadingListener {
        final List<String> events = new ArrayList<>();
        LoadResult result;

        @Override
        public void onLoadingStarted(String uri, View view) {
            events.add("started");
        }

        @Override
        public void onLoadingComplete(String uri, View view, LoadResult result) {
            this.result = result;
            events.add("complete");
        }

        @Override
        public void onLoadingFailed(String uri, View view, LoadError error) {
            events.add("failed " + error.message);
        }
    }

    static String writePng(Application app) throws Exception {
        File png = new File(app.getCacheDir(), "ad.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + png.getAbsolutePath();
    }

    static ExecutorConfig.Builder config(Application app) throws Exception {
        Executor direct = Runnable::run;
        ExecutorConfig.Builder builder = new ExecutorConfig.Builder(app);
        builder.executorA = direct;
        builder.executorB = direct;
        builder.fetchExecutor = direct;
        builder.executorAProvided = true;
        builder.executorBProvided = true;
        builder.memoryCache = new LruBitmapCache(1 << 20);
        builder.diskCache = new BitmapDiskCache(new File(app.getCacheDir(), "images"), null, key -> "k" + key.hashCode(), 0, 0);
        builder.streamFetcher = new StreamFetcher(app, 5000, 20000);
        builder.decoder = new BitmapDecoder(false);
        DisplayOptions.Builder options = new DisplayOptions.Builder();
        options.cacheInMemory = true;
        options.cacheOnDisk = true;
        builder.displayOptions = new DisplayOptions(options);
        return builder;
    }

    @Test
    public void loadsIntoTheCachesThenAnswersFromMemory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uri = writePng(app);
        ExecutorConfig.Builder builder = config(app);
        ImageLoader2 loader = new ImageLoader2();
        loader.init(new ExecutorConfig(builder));

        Recorder first = new Recorder();
        loader.loadImage(uri, new Size(8, 6), null, first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("started", "complete"), first.events);
        assertEquals(8, first.result.bitmap.getWidth());
        assertTrue(builder.diskCache.getFile(uri).exists());
        assertEquals(1, builder.memoryCache.keys().size());

        Recorder second = new Recorder();
        loader.loadImage(uri, new Size(8, 6), null, second);
        assertEquals(Arrays.asList("started", "complete"), second.events);
        assertTrue(second.result == first.result);
    }

    /** The view side: a render view's image load (ImageLoader.load(url, view)) shows a local file in its view. */
    @Test
    public void theViewLoaderShowsAFileInItsView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uri = writePng(app);
        ImageLoader2.instance = null;
        ImageLoader2.getInstance().init(new ExecutorConfig(config(app)));
        ServiceManager.register(ProgressCallback.class, new ImageLoaderFactory());
        ImageView view = new ImageView(app);

        ImageLoader loader = new ImageLoaderImpl();
        loader.load(uri, view);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
