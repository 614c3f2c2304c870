/*
 * Keeps a web view reference and, on construction, registers JS bridge plugin classes by decoded
 * name. The registry is a static map shared by all instances. Four names are registered but only
 * three classes, because two names share the screen plugin. Creating another registry puts the
 * same entries again, so equal keys are overwritten with the same classes.
 */
package com.belrenor.webbridge4;

import com.StringDecoder;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.sdk.basead.webtemplet.adformat.WTCommonJSBridgePlugin;
import com.belrenor.sdk.basead.webtemplet.adformat.intestitial.WTScreenJSBridgePlugin;
import com.belrenor.sdk.basead.webtemplet.adformat.splash.WTSplashJSBridgePlugin;

import java.util.HashMap;

public final class JsBridgePluginRegistry {
    public final WTWebView webView;
    /**
     * The field is public and non-final, so it can be null. Each put below recreates the map first
     * when it is.
     */
    public static HashMap                  pluginClasses = new HashMap();

    public JsBridgePluginRegistry(final WTWebView webView){
        this.webView = webView;
        // 按名称登记 JS 桥插件类
        String commonName = StringDecoder.decode(6233);
        if (pluginClasses == null) {
            pluginClasses = new HashMap();
        }
        pluginClasses.put( commonName, WTCommonJSBridgePlugin.class);
        String splashName = StringDecoder.decode(16557);
        if (pluginClasses == null) {
            pluginClasses = new HashMap();
        }
        pluginClasses.put( splashName, WTSplashJSBridgePlugin.class);
        String screenName = StringDecoder.decode(16558);
        if (pluginClasses == null) {
            pluginClasses = new HashMap();
        }
        pluginClasses.put( screenName, WTScreenJSBridgePlugin.class);
        String screenAltName = StringDecoder.decode(6434);
        if (pluginClasses == null) {
            pluginClasses = new HashMap();
        }
        // The alternate name maps to the same screen plugin class as the previous entry.
        pluginClasses.put( screenAltName, WTScreenJSBridgePlugin.class);
    }


}
