package com.iab.omid.library.bytedance2;

public final class OmidConfig {
    public static boolean loggingEnabled = false;
}
