package com.yk.e.callBack;

public class MainAdCallBack {
    public void onAdClick() {
    }
    public void onAdFail(int p0, String p1) {
    }
}
