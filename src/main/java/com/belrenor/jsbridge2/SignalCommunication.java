package com.belrenor.jsbridge2;

// What a web view hands page calls to; UrlDispatcher is the one the SDK's web views use.
public interface SignalCommunication {
}
