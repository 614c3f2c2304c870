// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common, not served): told when the SDK has started.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
