package com.belrenor.request;

/** Marks a request that runs on the executor's priority channel (1) instead of the normal one (10). */
public interface HighPriorityRequest {
}
