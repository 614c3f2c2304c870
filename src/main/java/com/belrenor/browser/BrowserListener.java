package com.belrenor.browser;

/** Hears the in-app browser; BrowserView.setListener takes one and keeps none. */
public interface BrowserListener {
}
