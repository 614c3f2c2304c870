package com.yk.e.callBack;

public class MainFloatViewCallback extends com.yk.e.callBack.MainAdCallBack {
    public void onAdClose() {
    }
    public void onAdLoaded() {
    }
}
