package com.belrenor.sdk.basead.webtemplet.adformat.intestitial;

import com.belrenor.sdk.basead.webtemplet.adformat.WTCommonJSBridgePlugin;

/**
 * The full-screen (interstitial) template's JS bridge plug-in (registered under two names in
 * webbridge4.JsBridgePluginRegistry): the common plug-in; the tree calls no screen command of it.
 */
public class WTScreenJSBridgePlugin extends WTCommonJSBridgePlugin {
}
