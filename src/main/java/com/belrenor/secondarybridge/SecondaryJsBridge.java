package com.belrenor.secondarybridge;

import com.belrenor.jsbridge.JsBridge;

/** The JS bridge of the template pages of platform type 4 (preload.WebViewInitTask); its own commands are not in this part. */
public class SecondaryJsBridge extends JsBridge {
}
