package com.yk.ads.util;

public class UsLocalSaveHelper {
    public static boolean getInstance() {
        return false;
    }
}
