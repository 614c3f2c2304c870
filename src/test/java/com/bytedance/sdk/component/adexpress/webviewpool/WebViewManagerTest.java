package com.bytedance.sdk.component.adexpress.webviewpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.bytedance.sdk.component.icm.NativeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void emptyThePools() {
        WebViewManager.getInstance().releaseAll();
        WebViewManager.getInstance().setPoolSize(10);
    }

    private NativeWebView pooled(NativeWebView.WebViewScene scene) {
        return new NativeWebView(new MutableContextWrapper(context), scene);
    }

    @Test
    public void aRecycledViewIsHandedOutAgainFromItsOwnList() {
        WebViewManager manager = WebViewManager.getInstance();
        NativeWebView first = pooled(NativeWebView.WebViewScene.DEFAULT);
        NativeWebView second = pooled(NativeWebView.WebViewScene.SECONDARY);

        manager.recycleView(first);
        manager.releaseView(second);
        // A view whose context cannot be moved is not kept.
        manager.recycleView(new NativeWebView(context));

        assertEquals(1, manager.getActiveCount());
        assertEquals(1, manager.getCachedCount());
        assertSame(first, manager.obtainCachedView(context, "feed"));
        assertSame(second, manager.obtainView(context, "feed"));
        assertNull(manager.obtainCachedView(context, "feed"));
    }

    @Test
    public void aFullPoolDropsTheNextRecycledView() {
        WebViewManager manager = WebViewManager.getInstance();
        manager.setPoolSize(1);
        NativeWebView kept = pooled(NativeWebView.WebViewScene.DEFAULT);

        manager.recycleView(kept);
        manager.recycleView(pooled(NativeWebView.WebViewScene.DEFAULT));

        assertEquals(1, manager.getActiveCount());
        assertSame(kept, manager.obtainCachedView(context, "feed"));
    }
}
