package com.belrenor.filecache;

import com.belrenor.tasks.TaskExecutor;

// Holds the executor that the cache's downloads run on.
public final class CacheExecutor {
    public final TaskExecutor taskExecutor = new TaskExecutor();
}
