/*
 * Keeps one process-wide monitor that gathers device totals once and refreshes the changing
 * figures at most every five seconds. initialize sets the enabled switch from the config on every
 * call. On its first call only, it fills total memory, CPU cores and total storage, each taken
 * from a preferences cache or computed and saved there, unless an SdkCore flag blocks it.
 * getSnapshot then updates and returns one shared SystemStats object, or null while disabled. The
 * public total getters read the same cache but never compute.
 */
package com.brilano.sdk.core.common.sysinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.SigL360;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.config.ConfigResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 资源监控器供外部使用，以获取系统的当前的容量信息
 *
 */
public class ResourceMonitor {

	/** 资源获取间隔，5秒 */
	final long refreshIntervalMs = 5000;
	private Context context;
	/** SDK支持开关 */
	private boolean enabled;
	/**
	 * One object is reused for every snapshot, so callers share the same reference and it is
	 * updated in place on each refresh.
	 */
	private SystemStats snapshot;
	private ActivityManager activityManager;
	/**
	 * Starts at 0 and is compared with elapsedRealtime, so the first enabled getSnapshot normally
	 * refreshes.
	 */
	long lastRefreshTime;
	private boolean initialized;
	/**
	 * For each of these three, null means not yet read from preferences, and 0 or less means
	 * unknown, which the load methods compute again.
	 */
	private volatile Integer cachedTotalMemory;
	private volatile Integer cachedCpuCores;
	private volatile Long cachedTotalStorage;
	private final File dataDirectory;
	private static volatile ResourceMonitor instance;

	/**
	 * Needs SdkCore to already hold a context; the monitor stays disabled until initialize.
	 */
	private ResourceMonitor() {
		enabled = false;
		dataDirectory = Environment.getDataDirectory();
		context = SdkCore.getInstance().getContext();
		activityManager = (ActivityManager) context
				.getSystemService(SigL360.d(139));
		snapshot = new SystemStats();
	}

	/**
	 * 获取单例引用
	 * @return 引用
	 */
	public static ResourceMonitor getInstance() {
		// Double-checked locking; because instance is volatile, another thread never sees a partly
		// built monitor.
		if (null == instance) {
			synchronized (ResourceMonitor.class) {
				if (null == instance) {
					instance = new ResourceMonitor();
				}
			}
		}

		return instance;
	}

	/**
	 * 获取当前系统内存
	 */
	private void loadTotalMemory() {
		int memoryClass = activityManager.getMemoryClass();
		// FLAG_LARGE_HEAP selects the large memory class. This is set before the flag check, so it
		// is filled even when total memory is blocked.
		snapshot.memoryClass = (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
				? activityManager.getLargeMemoryClass() : memoryClass;

		if (SdkCore.getInstance().containsFlag(SigL360.d(6333))) {
			return;
		}
		if (this.cachedTotalMemory == null) {
			this.cachedTotalMemory = PreferenceStore.getInt(context,
					SigL360.d(16461),
					SigL360.d(16712), -1);
		}

		// A saved value of -1 or 0 makes it read MemoryReader and save the result, even if that
		// result is 0 again.
		if (this.cachedTotalMemory <= 0) {
			this.cachedTotalMemory = MemoryReader.getTotalMemory();

			PreferenceStore.putInt(context,
					SigL360.d(16461),
					SigL360.d(16712), this.cachedTotalMemory);
		}

		snapshot.totalMemory = this.cachedTotalMemory;
	}

	/**
	 * 获取当前系统核心数量
	 */
	private void loadCpuCores() {
		if (SdkCore.getInstance().containsFlag(SigL360.d(6334))) {
			return;
		}

		if (this.cachedCpuCores == null) {
			this.cachedCpuCores = PreferenceStore.getInt(context, SigL360.d(16461),
					SigL360.d(16713), -1);
		}

		if (this.cachedCpuCores <= 0) {
			this.cachedCpuCores = Runtime.getRuntime().availableProcessors();

			PreferenceStore.putInt(context,
					SigL360.d(16461),
					SigL360.d(16713), this.cachedCpuCores);
		}

		snapshot.cpuCores = this.cachedCpuCores;
	}

	/**
	 * 获取系统当前存储信息
	 */
	private void loadTotalStorage() {
		if (SdkCore.getInstance().containsFlag(SigL360.d(6335))) {
			return;
		}

		if (this.cachedTotalStorage == null) {
			this.cachedTotalStorage = PreferenceStore.getLong(context, SigL360.d(16461),
					SigL360.d(16714), -1L);
		}

		if (this.cachedTotalStorage <= 0) {
			try {
				StatFs sf = new StatFs(dataDirectory.getPath());

				int blockSize = sf.getBlockSize();
				long blockCounts = sf.getBlockCountLong();
				// The int block size is widened before multiplying: 4096 bytes times 30,000,000
				// blocks is 122,880,000,000 bytes, or 117,187 MB.
				this.cachedTotalStorage = (long) blockSize * blockCounts
						/ (1024 * 1024);

			} catch (Throwable e) {
				// ignore to get total storage
			}
			
			// Runs even when StatFs failed. The non-positive value read earlier is then written
			// back, and a later start computes it again.
			PreferenceStore.putLong(context,
					SigL360.d(16461),
					SigL360.d(16714), this.cachedTotalStorage);
		}

		snapshot.totalStorage = this.cachedTotalStorage;
	}

	private long getAvailableStorage() {
		try {
			StatFs sf = new StatFs(dataDirectory.getPath());

			int blockSize = sf.getBlockSize();
			long blockCounts = sf.getAvailableBlocksLong();
			return (long) blockSize * blockCounts / (1024 * 1024);

		} catch (Throwable e) {
			// ignore to get availble storage
		}
		return 0;
	}

	/**
	 * 初始化资源监控器，该初始化只会执行一次
	 * @param config 配置信息
	 */
	public final void initialize(ConfigResult config) {
		// Runs on every call, outside the lock, so a later config can turn snapshots on or off;
		// only the loading below happens once.
		enabled = config.isEnabled();

		synchronized (this) {
			if (!this.initialized) {
				loadTotalMemory();
				loadCpuCores();
				loadTotalStorage();

				this.initialized = true;
			}
		}
	}

	/**
	 * 获取当前系统的快照，快照数据在5秒钟内有效
	 * @return 当前快照
	 */
	public final SystemStats getSnapshot() {
		if (!enabled) {
			return null;
		}

		// A snapshot taken within 5000 ms of the last refresh comes back unchanged without reading
		// anything.
		if ((SystemClock.elapsedRealtime() - lastRefreshTime) <= refreshIntervalMs) {
			return snapshot;
		}

		lastRefreshTime = SystemClock.elapsedRealtime();
		// CpuUsage keeps its own static baseline, so the first refresh stores 0 here.
		snapshot.cpuUsage = CpuUsage.getCpuUsage();

		snapshot.availableMemory = MemoryReader.getAvailableMemory();
		snapshot.availableStorage = getAvailableStorage();
		snapshot.appMemory = MemoryReader.getRuntimeMemory(activityManager);

		return snapshot;
	}

	AtomicInteger refCount = new AtomicInteger();

	/**
	 * 增加监控器引用计数
	 */
	public final synchronized void acquire() {
		refCount.incrementAndGet();
	}

	/**
	 * 降低监控器引用计数
	 */
	public final synchronized void release() {
		// The count is not checked against zero, so more releases than acquires make it negative.
		refCount.decrementAndGet();
	}

	/**
	 * 获取监控器引用计数
	 * @return 监控器引用计数
	 */
	public final synchronized int getRefCount() {
		return refCount.get();
	}

	/**
	 * 获取当前的总内存
	 * @return 总内存
	 */
	public final int getTotalMemory() {
		if (SdkCore.getInstance().containsFlag(SigL360.d(6333))) {
			return 0;
		}

		// Unlike loadTotalMemory, this only reads the cache and never computes, so it gives 0
		// until a positive value has been saved.
		if (this.cachedTotalMemory == null) {
			this.cachedTotalMemory = PreferenceStore.getInt(context, SigL360.d(16461),
					SigL360.d(16712), -1);
		}

		if (this.cachedTotalMemory > 0) {
			return this.cachedTotalMemory;
		}

		return 0;
	}

	/**
	 * 获取当前的总内核数量
	 * @return 总内核
	 */
	public final int getCpuCores() {
		if (SdkCore.getInstance().containsFlag(SigL360.d(6334))) {
			return 0;
		}

		if (this.cachedCpuCores == null) {
			this.cachedCpuCores = PreferenceStore.getInt(context, SigL360.d(16461),
					SigL360.d(16713), -1);
		}

		if (this.cachedCpuCores > 0) {
			return this.cachedCpuCores;
		}

		return 0;
	}

	/**
	 * 获取当前的总存储
	 * @return 总存储
	 */
	public final long getTotalStorage() {
		if (SdkCore.getInstance().containsFlag(SigL360.d(6335))) {
			return 0;
		}

		if (this.cachedTotalStorage == null) {
			this.cachedTotalStorage = PreferenceStore.getLong(context, SigL360.d(16461),
					SigL360.d(16714), -1L);
		}

		if (this.cachedTotalStorage > 0) {
			return this.cachedTotalStorage;
		}

		return 0;
	}

	/** The memory level the device report sends (no rule for it is in the tree, so 0). */
	public final int getMemoryLevel() {
		return 0;
	}

	/** The CPU use an event upload sends (EventReport): the snapshot's process usage in percent; 0 while the monitor is off. */
	public final int getUsageInfo() {
		// May trigger a refresh when the last one is older than five seconds.
		SystemStats stats = getSnapshot();
		return stats != null ? stats.getCpuUsage() : 0;
	}

	/** The memory an event upload sends (EventReport): the snapshot's available memory; 0 while the monitor is off. */
	public final int getMemoryInfo() {
		SystemStats stats = getSnapshot();
		return stats != null ? stats.getAvailableMemory() : 0;
	}
}
