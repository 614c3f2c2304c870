package com.kwai.network.core;

/** The mark a display task carries into its log (ImageLoader2, ResourceLoadTask, TaskExecutor). */
public enum TaskPriority {
    DEFAULT,
    NORMAL
}
