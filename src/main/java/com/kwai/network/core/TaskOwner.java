package com.kwai.network.core;

/** Who an AsyncTaskBase runs for; AsyncLoadTask calls nothing on it. Written from AsyncLoadTask. */
public interface TaskOwner {
}
