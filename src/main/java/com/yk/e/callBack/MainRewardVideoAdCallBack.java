package com.yk.e.callBack;

public class MainRewardVideoAdCallBack extends com.yk.e.callBack.MainAdCallBack {
    public void onAdVideoCache() {
    }
    public void onAdClose() {
    }
    public void onReward(String p0) {
    }
    public void onAdVideoComplete() {
    }
    public void onAdFail(int p0, String p1) {
    }
}
