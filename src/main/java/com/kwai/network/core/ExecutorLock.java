package com.kwai.network.core;

/**
 * The monitor under which EventDispatcher2 builds its one worker pool (its class object is the
 * lock). Written from EventDispatcher2's call.
 */
final class ExecutorLock {
    private ExecutorLock() {
    }
}
