package com.bytedance.sdk.component.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;
import com.bytedance.sdk.component.image.impl.loader.config.LoaderConfigBuilder;
import com.bytedance.sdk.component.image.model.FetchResponse;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderChainTest {

    /** Runs its tasks only when the test says so, on the test's thread. */
    private static class QueuedExecutor extends AbstractExecutorService {
        final List<Runnable> tasks = new ArrayList<>();

        void runAll() {
            while (!tasks.isEmpty()) {
                tasks.remove(0).run();
            }
        }

        @Override
        public void execute(Runnable command) {
            tasks.add(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return tasks;
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }

    @Test
    public void twoLoadsOfOneAddressFetchItOnceAndBothGetTheDecodedImage() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        final QueuedExecutor io = new QueuedExecutor();
        final List<String> fetched = new ArrayList<>();
        ImageFetcher fetcher = new ImageFetcher() {
            @Override
            public FetchResult load(FetchRequest request) {
                fetched.add(request.getUrl());
                // The second load runs while the first one's fetch is under way.
                io.runAll();
                return new FetchResponse<>(200, bytes, "OK", null);
            }
        };
        ImageLoader loader = new ImageLoader(new LoaderConfigBuilder()
                .cacheConfig(new CacheConfig(0, 1, 10, 10, null))
                .executors(new ExecutorSupplier() {
                    @Override
                    public ExecutorService ioExecutor() {
                        return io;
                    }

                    @Override
                    public ExecutorService taskExecutor() {
                        return io;
                    }
                })
                .fetcher(fetcher)
                .build());
        final List<ImageResponse> answers = new ArrayList<>();
        BaseModel<Object> callback = new BaseModel<Object>() {
            @Override
            public void onSuccess(ImageResponse<Object> response) {
                answers.add(response);
            }

            @Override
            public void onError(int code, String message, Throwable throwable) {
                throw new AssertionError(code + " " + message);
            }
        };

        loader.load("http://127.0.0.1/ad.png").into(callback);
        loader.load("http://127.0.0.1/ad.png").into(callback);
        io.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fetched.size());
        assertEquals(2, answers.size());
        for (ImageResponse answer : answers) {
            assertTrue(answer.getResult() instanceof Bitmap);
            assertFalse(answer.isFromCache());
            assertEquals(bytes.length, answer.getDataSize());
        }

        // A third load is answered from the bitmap cache.
        loader.load("http://127.0.0.1/ad.png").into(callback);
        io.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fetched.size());
        assertEquals(3, answers.size());
        assertTrue(answers.get(2).getResult() instanceof Bitmap);
    }

    @Test
    public void aFailedFetchAnswersItsCodeAndTheNextLoadFetchesAgain() {
        final QueuedExecutor io = new QueuedExecutor();
        final List<Integer> codes = new ArrayList<>();
        final int[] fetches = {0};
        ImageLoader loader = new ImageLoader(new LoaderConfigBuilder()
                .cacheConfig(new CacheConfig(0, 1, 10, 10, null))
                .executors(new ExecutorSupplier() {
                    @Override
                    public ExecutorService ioExecutor() {
                        return io;
                    }

                    @Override
                    public ExecutorService taskExecutor() {
                        return io;
                    }
                })
                .fetcher(new ImageFetcher() {
                    @Override
                    public FetchResult load(FetchRequest request) {
                        fetches[0]++;
                        return new FetchResponse<>(404, null, "Not Found", null);
                    }
                })
                .build());
        BaseModel<Object> callback = new BaseModel<Object>() {
            @Override
            public void onSuccess(ImageResponse<Object> response) {
                throw new AssertionError("no image was served");
            }

            @Override
            public void onError(int code, String message, Throwable throwable) {
                codes.add(code);
            }
        };

        loader.load("http://127.0.0.1/missing.png").into(callback);
        io.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        loader.load("http://127.0.0.1/missing.png").into(callback);
        io.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, fetches[0]);
        assertEquals("[404, 404]", codes.toString());
    }
}
