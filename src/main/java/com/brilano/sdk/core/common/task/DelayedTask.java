package com.brilano.sdk.core.common.task;

/** A task the SDK's scheduler runs after a delay. */
public abstract class DelayedTask implements Runnable {
}
