package com.brilano.sdk.core.api;

/** The app's own renderer for a native ad shown in a full-screen format, handed down with the show. */
public interface ATNativeAdCustomRender {
}
