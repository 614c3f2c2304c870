package com.kwai.network.core;

/** Whether UserAdDataCenter has registered ClickInfo's field extractors with ReflectionCache (done once per process). */
public final class ClickInfoAdapters {
    public static boolean registered;
}
