/*
 * Keeps a set of thread-safe long counters that other code updates, and turns them into one JSON
 * object with buildReport. Each getter returns the live AtomicLong, so callers add to or read a
 * counter directly. addDuration is the one shown mutator; it keeps a running total and a call
 * count in step. buildReport reads the counters and derives four averages from them. It also adds
 * values taken from EventManager and TaskScheduler, and reset zeroes the counters so a later
 * report starts from zero.
 */
package com.bytedance.sdk.component.stats.collector;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.SessionDetail;
import com.bytedance.sdk.component.event.core.dispatch.TaskScheduler;
import com.bytedance.sdk.component.utils.ValueUtils;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * All counters start at zero. buildReport reads them one at a time without taking the object's
 * lock, so a report may mix values read at slightly different moments while other threads keep
 * updating them.
 */
public class StatsCollector {

	/**
	 * Sum of the durations passed to addDuration. buildReport divides it by callCount to give the
	 * mean duration.
	 */
	private AtomicLong totalDuration = new AtomicLong(0);

	/**
	 * Incremented once per addDuration call, so it counts the samples summed in totalDuration. It
	 * is also written to the report unchanged.
	 */
	private AtomicLong callCount = new AtomicLong(0);

	/**
	 * Numerator of a ratio over activeTime in buildReport, not reported on its own.
	 */
	private AtomicLong pendingCount = new AtomicLong(0);

	/**
	 * Divisor for pendingCount in buildReport, where zero is replaced by 1. It is also reported
	 * unchanged.
	 */
	private AtomicLong activeTime = new AtomicLong(0);

	private AtomicLong sessionCount = new AtomicLong(0);

	private AtomicLong errorCount = new AtomicLong(0);

	private AtomicLong cacheHits = new AtomicLong(0);

	private AtomicLong cacheMisses = new AtomicLong(0);

	private AtomicLong retryCount = new AtomicLong(0);

	private AtomicLong networkBytes = new AtomicLong(0);

	private AtomicLong errorCodeCount = new AtomicLong(0);

	private AtomicLong successCount = new AtomicLong(0);

	private AtomicLong startupCount = new AtomicLong(0);

	private AtomicLong loadTime = new AtomicLong(0);

	private AtomicLong uiBlockCount = new AtomicLong(0);

	private AtomicLong idleTime = new AtomicLong(0);

	/**
	 * Reported only as a ratio over uiBlockCount, never as its raw value.
	 */
	private AtomicLong peakMemory = new AtomicLong(0);

	/**
	 * Reported only as a ratio over idleTime, never as its raw value.
	 */
	private AtomicLong ratioTotal = new AtomicLong(0);

	private AtomicLong pausedCount = new AtomicLong(0);

	private AtomicLong resumeCount = new AtomicLong(0);

	private AtomicLong frameDrops = new AtomicLong(0);

	private AtomicLong pageViewCount = new AtomicLong(0);

	private AtomicLong scrollCount = new AtomicLong(0);

	private AtomicLong tapCount = new AtomicLong(0);

	private AtomicLong swipeCount = new AtomicLong(0);

	private AtomicLong cpuTime = new AtomicLong(0);

	/**
	 * The only counter declared final. reset leaves it untouched, so its value carries across
	 * resets.
	 */
	private final AtomicLong deletedRows = new AtomicLong(0);

	private AtomicLong batteryUse = new AtomicLong(0);

	private AtomicLong prefetchCount = new AtomicLong(0);

	private AtomicLong decodeCount = new AtomicLong(0);

	private AtomicLong encodeCount = new AtomicLong(0);

	private AtomicLong writeCount = new AtomicLong(0);

	private AtomicLong readCount = new AtomicLong(0);

	private AtomicLong flushCount = new AtomicLong(0);

	private AtomicLong pollCount = new AtomicLong(0);

	private AtomicLong wakeCount = new AtomicLong(0);

	private AtomicLong signalCount = new AtomicLong(0);

	private AtomicLong queueDepth = new AtomicLong(0);

	private AtomicLong taskCount = new AtomicLong(0);

	private AtomicLong bufferSize = new AtomicLong(0);

	private AtomicLong threadCount = new AtomicLong(0);

	private AtomicLong lockWaitTime = new AtomicLong(0);

	private AtomicLong gcCount = new AtomicLong(0);

	private AtomicLong timeoutCount = new AtomicLong(0);

	private AtomicLong elapsedTime = new AtomicLong(0);

	private AtomicLong requestCount = new AtomicLong(0);

	private AtomicLong cancelCount = new AtomicLong(0);

	private AtomicLong sendCount = new AtomicLong(0);

	private AtomicLong bootCount = new AtomicLong(0);

	private AtomicLong packetCount = new AtomicLong(0);

	private AtomicLong foregroundTime = new AtomicLong(0);

	private AtomicLong backgroundCount = new AtomicLong(0);

	private AtomicLong networkErrors = new AtomicLong(0);

	private AtomicLong memoryUse = new AtomicLong(0);

	private AtomicLong pendingTasks = new AtomicLong(0);

	private AtomicLong hitCount = new AtomicLong(0);

	private AtomicLong lastUpdate = new AtomicLong(0);

	private AtomicLong droppedCount = new AtomicLong(0);

	private AtomicLong redirectCount = new AtomicLong(0);

	private AtomicLong rejectCount = new AtomicLong(0);

	/**
	 * Getters return the AtomicLong itself rather than its value. Callers change a counter with
	 * incrementAndGet, addAndGet or set, and the next buildReport sees the change.
	 */
	public AtomicLong getPausedCount() {
		return pausedCount;
	}

	public AtomicLong getSessionCount() {
		return sessionCount;
	}

	public AtomicLong getSuccessCount() {
		return successCount;
	}

	public AtomicLong getHitCount() {
		return hitCount;
	}

	public AtomicLong getLastUpdate() {
		return lastUpdate;
	}

	public AtomicLong getErrorCodeCount() {
		return errorCodeCount;
	}

	public AtomicLong getBatteryUse() {
		return batteryUse;
	}

	public AtomicLong getBootCount() {
		return bootCount;
	}

	public AtomicLong getNetworkErrors() {
		return networkErrors;
	}

	public AtomicLong getNetworkBytes() {
		return networkBytes;
	}

	public AtomicLong getLoadTime() {
		return loadTime;
	}

	public AtomicLong getStartupCount() {
		return startupCount;
	}

	public AtomicLong getSendCount() {
		return sendCount;
	}

	public AtomicLong getLockWaitTime() {
		return lockWaitTime;
	}

	public AtomicLong getRedirectCount() {
		return redirectCount;
	}

	/**
	 * Builds a new JSONObject on each call. The sessionCount parameter shadows the field of the
	 * same name, so the argument and the field's value (read through getSessionCount) go under two
	 * separate keys.
	 */
	public JSONObject buildReport(long sessionCount) {
		JSONObject stats = new JSONObject();
		// Any exception stops filling at that point and is swallowed. The caller gets the object
		// holding only the keys put before the failure, with nothing rethrown.
		try {
			long total = getCallCount().get();

			// Averages fall back to a divisor of 1 when the count is zero.
			stats.put(StringDecoder.decode(42180), (getTotalDuration().get() * 1.0f) / (total == 0 ? 1 : total));
			stats.put(StringDecoder.decode(42181), total);
			// activeTime is read once so the ratio and the reported divisor agree. For example,
			// pendingCount 3 with activeTime 0 reports 3.0, and with activeTime 6 reports 0.5.
			long active = getActiveTime().get();
			stats.put(StringDecoder.decode(42182), (getPendingCount().get() * 1.0f) / (active == 0 ? 1 : active));
			stats.put(StringDecoder.decode(42183), active);
			stats.put(StringDecoder.decode(42184), sessionCount);
			stats.put(StringDecoder.decode(42185), successCount.get());
			stats.put(StringDecoder.decode(42186), getSessionCount().get());
			stats.put(StringDecoder.decode(42187), getErrorCount().get());
			stats.put(StringDecoder.decode(42188), getCacheHits().get());
			stats.put(StringDecoder.decode(42189), getRetryCount().get());
			stats.put(StringDecoder.decode(42190), getNetworkBytes().get());
			// This local holds errorCodeCount, not the errorCount field, which is reported
			// separately through getErrorCount.
			long errorCount = getErrorCodeCount().get();
			stats.put(StringDecoder.decode(42191), errorCount);
			long cacheMisses = getCacheMisses().get();
			long startupCount = getStartupCount().get();
			stats.put(StringDecoder.decode(42192), startupCount);
			stats.put(StringDecoder.decode(42193), cacheMisses);
			stats.put(StringDecoder.decode(42194), getPausedCount().get());
			stats.put(StringDecoder.decode(42195), getResumeCount().get());
			stats.put(StringDecoder.decode(42196), getFrameDrops().get());
			stats.put(StringDecoder.decode(42197), getPageViewCount().get());
			stats.put(StringDecoder.decode(42198), getScrollCount().get());
			stats.put(StringDecoder.decode(42199), getTapCount().get());
			stats.put(StringDecoder.decode(42200), getSwipeCount().get());
			stats.put(StringDecoder.decode(42201), getCpuTime().get());
			stats.put(StringDecoder.decode(42202), getBatteryUse().get());
			// Both divisors are read into locals so each ratio and its reported divisor come from
			// one read. For example, peakMemory 500 with uiBlockCount 2 gives 250.0 next to 2, and
			// ratioTotal 10 with idleTime 0 gives 10.0.
			long uiBlockCount = getUiBlockCount().get();
			long idleTime = getIdleTime().get();
			stats.put(StringDecoder.decode(42203),
					(getPeakMemory().get() * 1.0f) / (uiBlockCount == 0 ? 1 : uiBlockCount));
			stats.put(StringDecoder.decode(42204), (getRatioTotal().get() * 1.0f) / (idleTime == 0 ? 1 : idleTime));
			stats.put(StringDecoder.decode(42205), getLoadTime().get());
			stats.put(StringDecoder.decode(42206), uiBlockCount);
			stats.put(StringDecoder.decode(42207), idleTime);
			// A boolean, not a counter: true when EventManager's identifier is not empty as
			// ValueUtils.isEmpty judges it.
			stats.put(StringDecoder.decode(647), !ValueUtils.isEmpty(EventManager.getInstance().getIdentifier()));
			stats.put(StringDecoder.decode(42208), getCancelCount().get());
			stats.put(StringDecoder.decode(42209), getSendCount().get());
			stats.put(StringDecoder.decode(42210), getBootCount().get());
			stats.put(StringDecoder.decode(42211), getPacketCount().get());
			stats.put(StringDecoder.decode(42212), getForegroundTime().get());
			stats.put(StringDecoder.decode(42213), getBackgroundCount().get());
			stats.put(StringDecoder.decode(42214), getNetworkErrors().get());
			stats.put(StringDecoder.decode(42215), getMemoryUse().get());
			// The size of TaskScheduler's queue at the moment of the call. This class does not
			// keep it, and reset has no effect on it.
			stats.put(StringDecoder.decode(42216), TaskScheduler.INSTANCE.getQueue().size());
			stats.put(StringDecoder.decode(42217), getPendingTasks().get());
			stats.put(StringDecoder.decode(42218), getHitCount().get());
			stats.put(StringDecoder.decode(42219), getLastUpdate().get());
			stats.put(StringDecoder.decode(42220), getDroppedCount().get());
			stats.put(StringDecoder.decode(42221), getRedirectCount().get());
			// Static TaskScheduler fields copied as they are. reset does not touch them either.
			stats.put(StringDecoder.decode(34568), TaskScheduler.startTime);
			stats.put(StringDecoder.decode(42222), TaskScheduler.lastFirstTime);
			stats.put(StringDecoder.decode(42223), getRejectCount().get());

			// When there is no config, the debug flag, the session detail and all verbose counters
			// are left out of the report.
			EventConfig config = EventManager.getInstance().getConfig();
			if (config != null) {
				stats.put(StringDecoder.decode(648), config.isDebugMode());
				// The session detail's value is added only when getSessionDetail returns non-null;
				// otherwise its key is simply absent.
				SessionDetail sessionDetail = config.getSessionDetail();
				if (sessionDetail != null) {
					stats.put(StringDecoder.decode(42224), sessionDetail.getDetailValue());
				}
				// Detailed counters are only reported when the config enables them.
				if (config.isVerboseLog()) {
					stats.put(StringDecoder.decode(42225), getPrefetchCount().get());
					stats.put(StringDecoder.decode(42226), getDecodeCount().get());
					stats.put(StringDecoder.decode(42227), getEncodeCount().get());
					stats.put(StringDecoder.decode(42228), getWriteCount().get());
					stats.put(StringDecoder.decode(42229), getReadCount().get());
					stats.put(StringDecoder.decode(42230), getFlushCount().get());
					stats.put(StringDecoder.decode(42231), getPollCount().get());
					stats.put(StringDecoder.decode(42232), getWakeCount().get());
					stats.put(StringDecoder.decode(42233), getSignalCount().get());
					stats.put(StringDecoder.decode(42234), getQueueDepth().get());
					stats.put(StringDecoder.decode(42235), getTaskCount().get());
					stats.put(StringDecoder.decode(42236), getBufferSize().get());
					stats.put(StringDecoder.decode(42237), getThreadCount().get());
					stats.put(StringDecoder.decode(42238), getLockWaitTime().get());
					stats.put(StringDecoder.decode(42239), getGcCount().get());
					stats.put(StringDecoder.decode(42240), getTimeoutCount().get());
					stats.put(StringDecoder.decode(42241), getElapsedTime().get());
					stats.put(StringDecoder.decode(42242), getRequestCount().get());
				}
			}
		} catch (Exception ignore) {
		}

		// May be empty or partial if a put, or one of the singleton lookups, threw above.
		return stats;
	}

	public AtomicLong getForegroundTime() {
		return foregroundTime;
	}

	public AtomicLong getTaskCount() {
		return taskCount;
	}

	public AtomicLong getCallCount() {
		return callCount;
	}

	public AtomicLong getElapsedTime() {
		return elapsedTime;
	}

	public AtomicLong getSwipeCount() {
		return swipeCount;
	}

	public AtomicLong getDroppedCount() {
		return droppedCount;
	}

	public AtomicLong getTotalDuration() {
		return totalDuration;
	}

	public AtomicLong getPacketCount() {
		return packetCount;
	}

	public AtomicLong getEncodeCount() {
		return encodeCount;
	}

	public AtomicLong getTapCount() {
		return tapCount;
	}

	public AtomicLong getActiveTime() {
		return activeTime;
	}

	public AtomicLong getPeakMemory() {
		return peakMemory;
	}

	public AtomicLong getGcCount() {
		return gcCount;
	}

	public AtomicLong getReadCount() {
		return readCount;
	}

	public AtomicLong getResumeCount() {
		return resumeCount;
	}

	public AtomicLong getRetryCount() {
		return retryCount;
	}

	public AtomicLong getBackgroundCount() {
		return backgroundCount;
	}

	public AtomicLong getBufferSize() {
		return bufferSize;
	}

	public AtomicLong getRejectCount() {
		return rejectCount;
	}

	/**
	 * Adds one sample: duration goes into totalDuration and callCount rises by 1. Two calls with
	 * 100 and 300 give a mean of 200.0 in buildReport. The method is synchronized like reset, so a
	 * reset never lands between the two updates. Code writing through the getters does not take
	 * this lock.
	 */
	public synchronized void addDuration(long duration) {
		totalDuration.getAndAdd(duration);
		callCount.incrementAndGet();
	}

	public AtomicLong getUiBlockCount() {
		return uiBlockCount;
	}

	public AtomicLong getPendingTasks() {
		return pendingTasks;
	}

	public AtomicLong getCacheMisses() {
		return cacheMisses;
	}

	public AtomicLong getPollCount() {
		return pollCount;
	}

	public AtomicLong getRequestCount() {
		return requestCount;
	}

	/**
	 * The rows the DB queues delete after sending (StatsReporter.report); not part of buildReport.
	 */
	public AtomicLong getCounterKey() {
		return deletedRows;
	}

	public AtomicLong getCpuTime() {
		return cpuTime;
	}

	public AtomicLong getQueueDepth() {
		return queueDepth;
	}

	public AtomicLong getCancelCount() {
		return cancelCount;
	}

	public AtomicLong getWakeCount() {
		return wakeCount;
	}

	public AtomicLong getPendingCount() {
		return pendingCount;
	}

	public AtomicLong getScrollCount() {
		return scrollCount;
	}

	public AtomicLong getIdleTime() {
		return idleTime;
	}

	public AtomicLong getPageViewCount() {
		return pageViewCount;
	}

	public AtomicLong getThreadCount() {
		return threadCount;
	}

	public AtomicLong getTimeoutCount() {
		return timeoutCount;
	}

	public AtomicLong getRatioTotal() {
		return ratioTotal;
	}

	public AtomicLong getMemoryUse() {
		return memoryUse;
	}

	public AtomicLong getDecodeCount() {
		return decodeCount;
	}

	/**
	 * Sets every AtomicLong field to zero except deletedRows, under the same lock as addDuration.
	 * This keeps a sample from being half added across a reset. Values buildReport reads from
	 * EventManager and TaskScheduler are not affected.
	 */
	public synchronized void reset() {
		getPendingCount().set(0);
		getUiBlockCount().set(0);
		getIdleTime().set(0);
		getLoadTime().set(0);
		getRatioTotal().set(0);
		getPeakMemory().set(0);
		getStartupCount().set(0);
		getErrorCodeCount().set(0);
		getCacheHits().set(0);
		getTotalDuration().set(0);
		getSessionCount().set(0);
		getSuccessCount().set(0);
		getRetryCount().set(0);
		getErrorCount().set(0);
		getNetworkBytes().set(0);
		getActiveTime().set(0);
		getCallCount().set(0);
		getCacheMisses().set(0);
		getPausedCount().set(0);
		getResumeCount().set(0);
		getFrameDrops().set(0);
		getPageViewCount().set(0);
		getScrollCount().set(0);
		getTapCount().set(0);
		getSwipeCount().set(0);
		getCpuTime().set(0);
		getBatteryUse().set(0);
		getPrefetchCount().set(0);
		getDecodeCount().set(0);
		getEncodeCount().set(0);
		getWriteCount().set(0);
		getReadCount().set(0);
		getFlushCount().set(0);
		getPollCount().set(0);
		getWakeCount().set(0);
		getSignalCount().set(0);
		getQueueDepth().set(0);
		getCancelCount().set(0);
		getTaskCount().set(0);
		getBufferSize().set(0);
		getThreadCount().set(0);
		getLockWaitTime().set(0);
		getGcCount().set(0);
		getTimeoutCount().set(0);
		getElapsedTime().set(0);
		getRequestCount().set(0);
		getBootCount().set(0);
		getSendCount().set(0);
		getForegroundTime().set(0);
		getBackgroundCount().set(0);
		getPacketCount().set(0);
		getNetworkErrors().set(0);
		getMemoryUse().set(0);
		getPendingTasks().set(0);
		getHitCount().set(0);
		getLastUpdate().set(0);
		getDroppedCount().set(0);
		getRedirectCount().set(0);
		getRejectCount().set(0);
	}

	public AtomicLong getWriteCount() {
		return writeCount;
	}

	public AtomicLong getFrameDrops() {
		return frameDrops;
	}

	public AtomicLong getCacheHits() {
		return cacheHits;
	}

	public AtomicLong getFlushCount() {
		return flushCount;
	}

	public AtomicLong getErrorCount() {
		return errorCount;
	}

	public AtomicLong getSignalCount() {
		return signalCount;
	}

	public AtomicLong getPrefetchCount() {
		return prefetchCount;
	}
}
