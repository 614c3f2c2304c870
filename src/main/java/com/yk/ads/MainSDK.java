package com.yk.ads;

public class MainSDK {
    public static Object getInstance() {
        return null;
    }
}
