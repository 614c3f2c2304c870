package com.belrenor.incentive;

/**
 * The owner of an incentive task view (the reward's task handler): told when the user has done
 * the task.
 */
public interface AdvertisingSignalProvider {
    void finishTask();
}
