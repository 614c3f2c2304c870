package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A loaded ad's image urls go to the image service ahead of its show: each web url once, other schemes not at all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePreloaderTest {
    static final class RecordingRequest extends ImageLoaderFactory.ImageRequest {
        final List<String> requested;

        RecordingRequest(List<String> requested) {
            this.requested = requested;
        }

        @Override
        public void loadImage(String imageUrl) {
            requested.add(imageUrl);
        }
    }

    static FeedItem feed(String url) {
        FeedItem item = new FeedItem();
        item.header = new FeedHeader();
        item.header.url = url;
        return item;
    }

    @Test
    public void eachWebImageOfTheAdIsPreloadedOnce() throws Exception {
        List<String> requested = Collections.synchronizedList(new ArrayList<>());
        ServiceManager.register(ProgressCallback.class, () -> new RecordingRequest(requested));
        ExecutorProviderImpl executors = new ExecutorProviderImpl();
        ServiceManager.register(ExecutorProvider.class, executors);
        String image = StringDecoder.decode(4476) + "://127.0.0.1/cover.png";
        AdState state = new AdState();
        state.feedItems = new FeedItem[] {feed(image), feed(image), feed("file:///sdcard/cover.png")};

        ResourcePreloader.enabled = true;
        try {
            new ResourcePreloader().preload(state);
            ExecutorService pool = executors.getExecutor();
            pool.shutdown();
            assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        } finally {
            ResourcePreloader.enabled = false;
        }
        assertEquals(Collections.singletonList(image), requested);
    }
}
