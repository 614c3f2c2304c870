package com.belrenor.webbridge2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The template container's page hears that it may show and that it closed, through the container's web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContainerCloseCallbackTest {

    @Test
    public void containerPageHearsReadyThenClose() throws Exception {
        AnythinkBTContainer container = new AnythinkBTContainer(RuntimeEnvironment.getApplication());
        container.webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
        ContainerCloseCallback callback = new ContainerCloseCallback(container);
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        String up = Base64.encodeToString(new JSONObject().put(StringDecoder.decode(2512), 2).toString().getBytes(), Base64.NO_WRAP);

        callback.notifyReady();
        assertEquals(StringDecoder.decode(6415) + up + StringDecoder.decode(6401), shadowOf(container.webView).getLastLoadedUrl());

        callback.close();
        assertEquals(StringDecoder.decode(6416) + StringDecoder.decode(6417) + StringDecoder.decode(6419) + up
                + StringDecoder.decode(6401), shadowOf(container.webView).getLastLoadedUrl());
    }
}
