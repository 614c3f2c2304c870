/*
 * Per-key store of TaskHandle entries, with a deque of keys and failure records that expire. put
 * and recordFailure push keys onto the front, so the newest key is taken first. take skips keys
 * whose failure record is too old or has too many failures, removing them as it goes. Every method
 * locks the same monitor, and the recursive call in take re-enters it.
 */
package com.kwai.network.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ExpiringRequestCache {

	public TaskHandle take() {
		String tag = StringDecoder.decode(2791);
		synchronized (this) {
			// pollFirst removes the key from the queue. A returned handle is therefore no longer
			// pending until its key is enqueued again. An empty deque gives null.
			String requestKey = this.pendingKeys.pollFirst();
			if (!TextUtils.isEmpty(requestKey)) {
				FailureRecord failureRecord = this.failureRecords.get(requestKey);
				String msg;
				if (failureRecord == null) {
					return this.entries.get(requestKey);
				}
				long timestamp = failureRecord.timestamp;
				long timeDiff = SystemClock.elapsedRealtime() - timestamp;
				long mEntryExpireTime = this.expiryMillis;
				// The expiry is set lazily to 600000 ms, which is ten minutes, the first time it
				// is still zero.
				if (mEntryExpireTime == 0L) {
					this.expiryMillis = 600000L;
					msg = new StringBuilder(tag).append(this.expiryMillis).toString();
					Logger4.logVerbose(StringDecoder.decode(2792), msg);
					mEntryExpireTime = this.expiryMillis;
				}
				// A record 3 minutes old with 10 failures is returned. One with 11 failures, or
				// one 700000 ms old, is dropped.
				if (timeDiff < mEntryExpireTime && failureRecord.failureCount <= 10L) {
					TaskHandle taskHandle = this.entries.get(requestKey);
					if (taskHandle != null) {
						taskHandle.retryCount = failureRecord.failureCount;
						return taskHandle;
					}
					return taskHandle;
				}
				// The key's entry, its failure record and every queued copy of it are removed,
				// then the next key is tried.
				removeEntry(StringDecoder.decode(2793), requestKey);
				return take();
			}
		}
		return null;
	}

	public synchronized void put(TaskHandle taskHandle) {
		enqueueKey(taskHandle.id);
		this.entries.put(taskHandle.id, taskHandle);
	}

	public final synchronized void enqueueKey(String requestKey) {
		if (TextUtils.isEmpty(requestKey)) {
			return;
		}
		this.pendingKeys.offerFirst(requestKey);
	}

	public void recordFailure(String requestKey, AdService.AdRequest2 request, AdService.AdResult.CallbackResult callbackResult,
			Exception exception) {
		synchronized (this) {
			if (!TextUtils.isEmpty(requestKey)) {
				// Failures are only tracked when the feature flag is on; otherwise the entry is
				// dropped at once.
				if (ConfigUtils.isFeatureEnabled()) {
					Logger4.logVerbose(StringDecoder.decode(2792), StringDecoder.decode(2794));
					FailureRecord mHttpEntry = this.failureRecords.get(requestKey);
					if (mHttpEntry != null) {
						mHttpEntry.failureCount++;
					} else {
						FailureRecord failureRecord = new FailureRecord(SystemClock.elapsedRealtime(), request, callbackResult, exception);
						this.failureRecords.put(requestKey, failureRecord);
					}
					// The key is pushed to the front even if a copy is already queued, so
					// duplicates can build up. removeEntry clears all of them.
					enqueueKey(requestKey);
				} else {
					removeEntry(StringDecoder.decode(2795), requestKey);
				}
			}
		}
	}

	public void removeEntry(String tag, String requestKey) {
		String h = StringDecoder.decode(2796);
		synchronized (this) {
			if (!TextUtils.isEmpty(requestKey)) {
				String msg = new StringBuilder(h).append(tag).append(StringDecoder.decode(2797)).append(requestKey).toString();
				Logger4.logInfo(StringDecoder.decode(2792), msg);
				this.pendingKeys.removeAll(Collections.singleton(requestKey));
				this.entries.remove(requestKey);
				this.failureRecords.remove(requestKey);
			}
		}
	}

	public long expiryMillis = 0L;

	public final Deque<String> pendingKeys;

	public final Map<String, TaskHandle> entries;

	public final Map<String, FailureRecord> failureRecords;

	{
		this.pendingKeys = new LinkedList<>();
		this.entries = new HashMap<>();
		this.failureRecords = new HashMap<>();
	}
}
