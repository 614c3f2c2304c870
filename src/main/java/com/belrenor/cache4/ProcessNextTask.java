package com.belrenor.cache4;

/**
 * Run on the serial pool each time a load enters the SDK start step (activation.InitHandler): the
 * load's start time goes into the manager's timing records, which the device info and the bid
 * token carry (CacheManager.buildStats).
 */
public final class ProcessNextTask implements Runnable {
    public final CacheManager manager;

    public ProcessNextTask(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.intervals.add(System.currentTimeMillis());
    }
}
