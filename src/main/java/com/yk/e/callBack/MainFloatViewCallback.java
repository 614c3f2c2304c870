package com.yk.e.callBack;

/** Float icon events: loaded, then the common events. */
public interface MainFloatViewCallback extends MainAdCallBack {
    void onAdLoaded();
}
