/*
 * Holds one snapshot of device and process figures for ResourceMonitor, which writes the
 * package-visible fields directly and hands the object out; readers use the final getters. Totals
 * are written once at initialization and the changing values on each refresh. Because the same
 * object is reused, its values can change between reads.
 */
package com.brilano.sdk.core.common.sysinfo;

import com.SigL360;

/**
 * {@link SystemStats}表明一个系统当前的快照
 *
 *
 */
public final class SystemStats {
    /**
     * 总内存容量
     */
    protected int totalMemory;
    private void setTotalMemory(int totalMemory) {
        this.totalMemory = totalMemory;
    }

    /**
     * 获取总内存容量
     * @return 总内存
     */
    public final int getTotalMemory() {
        // Megabytes from MemoryReader.getTotalMemory via the preferences cache; 0 until loaded, or
        // when the monitor's flag blocks it.
        return this.totalMemory;
    }
    /**
     * 总存储容量
     */
    protected long totalStorage;

    private void setTotalStorage(long totalStorage) {
        this.totalStorage = totalStorage;
    }

    /**
     * 获取总存储容量
     * @return 总存储容量
     */
    public final long getTotalStorage() {
        // Megabytes of the data directory's partition; it can be non-positive if StatFs failed
        // when it was first computed.
        return this.totalStorage;
    }

    /**
     * 可用内存容量
     */
    protected int availableMemory;
    private void setAvailableMemory(int availableMemory) {
        this.availableMemory = availableMemory;
    }

    /**
     * 获取可用内存容量
     * @return 可用内存
     */
    public final int getAvailableMemory() {
        // Updated on each refresh from MemoryReader; 0 if that read failed.
        return this.availableMemory;
    }
    /**
     * 可用存储容量
     */
    protected long availableStorage;

    private void setAvailableStorage(long availableStorage) {
        this.availableStorage = availableStorage;
    }

    /**
     * 获取可用存储容量
     * @return 可用存储
     */
    public final long getAvailableStorage() {
        // Megabytes of blocks available to the app on the data partition, or 0 on failure.
        return this.availableStorage;
    }

    /**
     * 当前应用程序内存
     */
    protected int appMemory;
    private void setAppMemory(int appMemory) {
        this.appMemory = appMemory;
    }

    /**
     * 获取当前应用程序内存
     * @return 当前应用程序内存
     */
    public final int getAppMemory() {
        // Megabytes the JVM heap has reserved, not the device's memory in use.
        return this.appMemory;
    }
    /**
     * 当前应用程序可获得内存
     */
    protected int memoryClass;
    private void setMemoryClass(int memoryClass) {
        this.memoryClass = memoryClass;
    }
    /**
     * 获取当前应用程序可获得内存
     * @return 可获得内存
     */
    public final int getMemoryClass() {
        // Memory class from ActivityManager in megabytes, or the large class when the app requests
        // a large heap.
        return this.memoryClass;
    }

    /**
     * 系统核心数量
     */
    protected int cpuCores;
    private void setCpuCores(int cpuCores) {
        this.cpuCores = cpuCores;
    }

    /**
     * 获取系统核心数量
     * @return 核心数量
     */
    public final int getCpuCores() {
        // Cores from availableProcessors or from the saved value.
        return this.cpuCores;
    }

    /**
     * 当前CPU使用率
     */
    protected int cpuUsage;

    private void setCpuUsage(int cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    /**
     * 取当前CPU使用率
     * @return 当前CPU使用率
     */
    public final int getCpuUsage() {
        // Percent per core between two refreshes; 0 on the first refresh and on any read failure.
        return this.cpuUsage;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append(SigL360.d(16704)).append(this.totalMemory);
        builder.append(SigL360.d(16705)).append(this.availableMemory);
        builder.append(SigL360.d(16706)).append(this.appMemory);
        builder.append(SigL360.d(16707)).append(this.memoryClass);
        builder.append(SigL360.d(16708)).append(this.cpuCores);
        builder.append(SigL360.d(16709)).append(this.totalStorage);
        builder.append(SigL360.d(16710)).append(this.availableStorage);
        // Each label string is followed by its value, and the text ends with a closing brace.
        builder.append(SigL360.d(16711)).append(this.cpuUsage).append('}');

        return builder.toString();
    }

    // The device report (AdReporter) reads these; the snapshot does not take
    // them, so they keep their starting values.
    private int batteryLevel;
    private long storage;
    private int threadCount;
    private int networkType;

    public final int getBatteryLevel() {
        return batteryLevel;
    }

    public final long getStorage() {
        return storage;
    }

    public final int getThreadCount() {
        return threadCount;
    }

    public final int getNetworkType() {
        return networkType;
    }
}
