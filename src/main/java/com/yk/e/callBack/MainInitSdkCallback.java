package com.yk.e.callBack;

public class MainInitSdkCallback {
    public void onInitFailed(int p0, String p1) {
    }
}
