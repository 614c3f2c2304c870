package com.belrenor.webbridge4;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.belrenor.jsbridge.JsBridge;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.sdk.basead.webtemplet.adformat.WTCommonJSBridgePlugin;
import com.belrenor.sdk.basead.webtemplet.adformat.intestitial.WTScreenJSBridgePlugin;
import com.belrenor.sdk.basead.webtemplet.adformat.splash.WTSplashJSBridgePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A template page's registry names its JS bridge plug-ins: the common, splash and screen ones,
 * the screen plug-in under two names; each is a bridge the page's clients can take.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsBridgePluginRegistryTest {
    @Test
    public void registersThePluginsByName() throws Exception {
        JsBridgePluginRegistry.pluginClasses.clear();
        WTWebView page = new WTWebView(RuntimeEnvironment.getApplication());
        new JsBridgePluginRegistry(page);

        assertSame(WTCommonJSBridgePlugin.class, JsBridgePluginRegistry.pluginClasses.get(StringDecoder.decode(6233)));
        assertSame(WTSplashJSBridgePlugin.class, JsBridgePluginRegistry.pluginClasses.get(StringDecoder.decode(16557)));
        assertSame(WTScreenJSBridgePlugin.class, JsBridgePluginRegistry.pluginClasses.get(StringDecoder.decode(16558)));
        assertSame(WTScreenJSBridgePlugin.class, JsBridgePluginRegistry.pluginClasses.get(StringDecoder.decode(6434)));
        Object plugin = ((Class<?>) JsBridgePluginRegistry.pluginClasses.get(StringDecoder.decode(6434))).getDeclaredConstructor().newInstance();
        assertTrue(plugin instanceof JsBridge);
    }
}
