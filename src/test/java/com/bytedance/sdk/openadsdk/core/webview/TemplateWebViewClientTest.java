package com.bytedance.sdk.openadsdk.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.CacheKeyUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.BridgeHost;
import com.bytedance.sdk.openadsdk.core.cache.ResourceCache;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateWebViewClientTest {

    @Test
    public void theTemplatesCachedPageIsServedAndAnUncachedRequestIsLeftToThePage() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        String cacheUrl = "https://example.org/template/index.html";
        ResourceCache.getInstance().init();
        try (FileOutputStream out = new FileOutputStream(new File(ResourceCache.getInstance().getDir(), CacheKeyUtils.fromUrl(cacheUrl)))) {
            out.write("<html>t</html>".getBytes(StandardCharsets.UTF_8));
        }
        AdModel ad = new AdModel(new JSONObject().put("ad_id", "t1")
                .put("template", new JSONObject().put("url", "https://example.org/template/").put("cache_url", cacheUrl)));
        TemplateWebViewClient client = new TemplateWebViewClient(RuntimeEnvironment.getApplication(),
                new BridgeHost(RuntimeEnvironment.getApplication()), ad, null, null);
        WebView view = new WebView(RuntimeEnvironment.getApplication());

        WebResourceResponse page = client.shouldInterceptRequest(view, cacheUrl);
        byte[] body = new byte[14];
        assertEquals(14, page.getData().read(body));
        assertEquals("<html>t</html>", new String(body, StandardCharsets.UTF_8));

        assertNull(client.shouldInterceptRequest(view, "https://example.org/template/app.js"));
        // Not cached anywhere: the page fetches it itself (code 2).
        assertEquals(2, client.getResourceType());
    }
}
