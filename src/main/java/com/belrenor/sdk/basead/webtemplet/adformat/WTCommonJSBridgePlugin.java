package com.belrenor.sdk.basead.webtemplet.adformat;

import com.belrenor.jsbridge.JsBridge;

/**
 * The web template's common JS bridge plug-in (webbridge4.JsBridgePluginRegistry registers it by
 * name): a template page's bridge, which LoadRequest hands to the page's clients as a JsBridge.
 * The tree calls no command of it, so it adds none to the base.
 */
public class WTCommonJSBridgePlugin extends JsBridge {
}
