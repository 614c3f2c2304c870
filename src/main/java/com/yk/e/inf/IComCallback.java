package com.yk.e.inf;

public interface IComCallback {
    void onSuccess();
    void onFailed(int p0, String p1);
}
