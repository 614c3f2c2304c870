package com.kwai.network.core;

/** The data of an AsyncTaskBase: the key that AsyncLoadTask needs before it loads. Written from AsyncLoadTask. */
public class TaskData {
    public String key;
}
