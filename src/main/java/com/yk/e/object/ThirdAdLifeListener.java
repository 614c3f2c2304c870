package com.yk.e.object;

public class ThirdAdLifeListener {
    public void onDestroy() {
    }
    public void destroy() {
    }
    public void destroy() {
    }
    public void destroy() {
    }
}
