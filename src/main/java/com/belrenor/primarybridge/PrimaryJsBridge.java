package com.belrenor.primarybridge;

import com.belrenor.jsbridge.JsBridge;

/** The JS bridge of the template pages of platform types 1 and 3 (preload.WebViewInitTask); its own commands are not in this part. */
public class PrimaryJsBridge extends JsBridge {
}
