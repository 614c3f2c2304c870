package com.yk.ads;

public class SdkFlags {
    public static boolean enabled;
}
