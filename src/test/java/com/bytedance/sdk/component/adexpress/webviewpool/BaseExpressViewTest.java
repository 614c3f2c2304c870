package com.bytedance.sdk.component.adexpress.webviewpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.View;

import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.render.RenderCallback;
import com.bytedance.sdk.component.adexpress.render.RenderResult;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.component.utils.ViewPoolUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseExpressViewTest {

    /** The page render with its two hooks left plain (the SDK's express views that extend it are not in the tree). */
    private static class PageRender extends BaseExpressView {
        PageRender(Context context, ActionCallback model, ThemeStatusBroadcastReceiver receiver) {
            super(context, model, receiver);
        }

        @Override
        public void setRenderTimeout(int renderTimeout) {
        }

        @Override
        public void onRelease() {
        }
    }

    private static class Outcome implements RenderCallback {
        final List<String> calls = new ArrayList<>();
        View view;

        @Override
        public void onRenderSuccess(View view, RenderResult result) {
            this.view = view;
            calls.add("success");
        }

        @Override
        public void onRenderFail(int code, String message) {
            calls.add("fail " + code);
        }
    }

    @After
    public void emptyThePools() {
        WebViewManager.getInstance().releaseAll();
    }

    @Test
    public void aPooledPageRendersAtTheReportedSizeAndGoesBackToThePoolWhenReleased() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        ViewPoolUtils.setPoolConfig(null);
        WebViewManager.getInstance().releaseAll();
        NativeWebView pooled = new NativeWebView(new MutableContextWrapper(context), NativeWebView.WebViewScene.DEFAULT);
        WebViewManager.getInstance().recycleView(pooled);
        ActionCallback model = new ActionCallback();
        model.setSceneKey("feed");
        PageRender page = new PageRender(context, model, new ThemeStatusBroadcastReceiver());
        page.setJsContent("<html></html>");
        Outcome outcome = new Outcome();

        // A default-pool page needs extra data to render with.
        page.render(outcome);
        page.setExtraJson(new JSONObject().put("ad", 1));
        page.render(outcome);
        RenderResult result = new RenderResult();
        result.setSuccess(true);
        result.setWidth(320);
        result.setHeight(50);
        page.onRenderResult(result);

        assertEquals("[fail 103, success]", outcome.calls.toString());
        assertSame(pooled, outcome.view);
        assertTrue(model.getRenderTracker().isFromPool());
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (320 * density), pooled.getLayoutParams().width);
        assertEquals((int) (50 * density), pooled.getLayoutParams().height);
        assertEquals(0, WebViewManager.getInstance().getActiveCount());
        page.release();
        assertEquals(1, WebViewManager.getInstance().getActiveCount());
    }
}
