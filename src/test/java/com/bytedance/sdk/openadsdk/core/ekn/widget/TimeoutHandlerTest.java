package com.bytedance.sdk.openadsdk.core.ekn.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.core.RenderListener;
import com.bytedance.adsdk.ugeno.core.RenderResult;
import com.bytedance.sdk.component.adexpress.dynamic.render.RenderTimeout;
import com.bytedance.sdk.component.adexpress.feh.fn;
import com.bytedance.sdk.component.adexpress.feh.uf;
import com.bytedance.sdk.component.adexpress.render.DynamicRender;
import com.bytedance.sdk.component.adexpress.render.RenderChain;
import com.bytedance.sdk.openadsdk.core.ekn.on.nb_2;
import com.bytedance.sdk.openadsdk.core.express.video.AdContainerView;
import com.bytedance.sdk.openadsdk.core.express.video.DynamicVideoView;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.template.UgenoRegistrar;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeoutHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> outcomes = new ArrayList<>();
    /** The codes the render requests' recorder is given. */
    private final List<Integer> recorded = new ArrayList<>();
    private final long defaultTimeout = RenderTimeout.getTimeout();

    @After
    public void restoreTimeout() {
        RenderTimeout.setTimeout(defaultTimeout);
    }

    private final uf listener = new uf() {
        @Override
        public void nb(DynamicRender<?> render, com.bytedance.sdk.component.adexpress.render.RenderResult result) {
            outcomes.add(render);
            outcomes.add(result);
        }

        @Override
        public void a_(int code) {
            outcomes.add(code);
        }
    };

    private nb_2 request() {
        RenderListener recorder = (RenderListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RenderListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRenderResult")) {
                        recorded.add(((RenderResult) args[0]).getCode());
                    }
                    return null;
                });
        return new nb_2(recorder);
    }

    private DynamicVideoView session(JSONObject template) throws Exception {
        AdContainerView container = new AdContainerView(app, 320, 180);
        container.setTemplate("template-1", template, new JSONObject());
        return new DynamicVideoView(app, new AdModel(new JSONObject()), false, container, null);
    }

    @Test
    public void aFailedRenderHandsOnToTheNextRendererWhoseSuccessIsReportedOnce() throws Exception {
        UgenoRegistrar.registerComponents(app);
        // Long enough that no timeout fires while the renders run.
        RenderTimeout.setTimeout(60_000);
        DynamicVideoView broken = session(null);
        // A template of one node of the type the SDK registers under 18946.
        DynamicVideoView working = session(new JSONObject().put(StringDecoder.decode(185), StringDecoder.decode(18946))
                .put("attrs", new JSONObject()).put("children", new org.json.JSONArray()));
        TimeoutHandler first = new TimeoutHandler(app, broken, null, request());
        TimeoutHandler second = new TimeoutHandler(app, working, null, request());
        RenderChain chain = new RenderChain(Arrays.<fn>asList(first, second), listener);

        chain.start();
        // Each template is read on a worker thread, which posts its render to the main thread.
        long deadline = System.currentTimeMillis() + 20_000;
        while (outcomes.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertEquals(2, outcomes.size());
        assertSame(working, outcomes.get(0));
        assertTrue(((com.bytedance.sdk.component.adexpress.render.RenderResult) outcomes.get(1)).isSuccess());
        // The broken template's 133 is recorded, then the success.
        assertEquals(Arrays.asList(133, 0), recorded);
        assertTrue(chain.hkl());
    }

    @Test
    public void aNegativeTimeoutFailsAtOnceWith137WhenNoRendererFollows() throws Exception {
        RenderTimeout.setTimeout(-1);
        TimeoutHandler handler = new TimeoutHandler(app, session(new JSONObject()), null, request());
        RenderChain chain = new RenderChain(Arrays.<fn>asList(handler), listener);

        chain.start();

        assertEquals(Arrays.<Object>asList(137), outcomes);
        assertEquals(Arrays.asList(137), recorded);
        assertTrue(chain.hkl());
    }
}
