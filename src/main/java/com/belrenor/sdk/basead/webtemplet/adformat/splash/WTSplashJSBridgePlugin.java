package com.belrenor.sdk.basead.webtemplet.adformat.splash;

import com.belrenor.sdk.basead.webtemplet.adformat.WTCommonJSBridgePlugin;

/**
 * The splash template's JS bridge plug-in (registered by name in webbridge4.JsBridgePluginRegistry):
 * the common plug-in; the tree calls no splash command of it.
 */
public class WTSplashJSBridgePlugin extends WTCommonJSBridgePlugin {
}
