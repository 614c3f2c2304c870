/*
 * Does the same pending/sent bookkeeping as BaseCache, where pending awaits upload and sent holds
 * records handed out by drain, and adds per-tag counters. On a background task it deletes expired
 * rows, loads recent rows into pending, restores the last report time from AdPrefs and the
 * counters through EventCounter.load, and then calls reportIfDue. Each add inserts a row, queues
 * the record, may report the counters, and counts its tag.
 */
package sg.bigo.ads.cache2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import sg.bigo.ads.common.utils.DeviceResources;
import sg.bigo.ads.config.AdSettings2;
import sg.bigo.ads.dao.EventDao;
import sg.bigo.ads.model.EventRecord;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.thread.TaskScheduler;

public final class EventCache {
    private final AdSettings2 config;
    private EventCounter counter;
    /**
     * Millisecond timestamp of the last counter report; it stays zero until loadFromDisk sets it.
     */
    private long lastReportTime = 0;
    public Set<EventRecord> pending;
    public Set<EventRecord> sent;

    public EventCache(AdSettings2 adSettings) {
        this.config = adSettings;
        this.pending = DeviceResources.newLruSet(adSettings.maxCount);
        this.sent = DeviceResources.newLruSet(this.config.maxCount);
        TaskScheduler.submit(new Runnable() {
            @Override
            public final void run() {
                EventCache.loadFromDisk(EventCache.this);
            }
        });
    }

    public static void loadFromDisk(EventCache eventCache) {
        EventDao.deleteById(System.currentTimeMillis() - eventCache.config.expireMs);
        eventCache.pending.addAll(eventCache.loadStored());
        eventCache.lastReportTime = AdPrefs.getStartTime();
        // A zero stored start time means no earlier report was saved, so counting starts from now
        // and the first report comes at least five minutes later.
        if (eventCache.lastReportTime == 0) {
            eventCache.lastReportTime = System.currentTimeMillis();
        }
        eventCache.counter = EventCounter.load();
        eventCache.reportIfDue();
    }

    // Reports the event counters at most once every five minutes.
    private void reportIfDue() {
        EventCounter eventCounter = this.counter;
        if (eventCounter != null && !eventCounter.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: lastReportTime 1,000,000 and now 1,300,000 give a gap of 300,000 ms, which
            // is due; at 1,299,999 it is not.
            if (currentTimeMillis - this.lastReportTime >= 300000) {
                EventCounter currentCounter = this.counter;
                AdEventReporter.reportSizes(this.lastReportTime, currentCounter.plays, currentCounter.taps, currentCounter.errors, currentCounter.completes);
                // The new time is kept both in memory and in AdPrefs so the interval survives a
                // restart, and the counters are zeroed only after their values were reported.
                this.lastReportTime = currentTimeMillis;
                AdPrefs.setStartTime(currentTimeMillis);
                this.counter.reset();
            }
        }
    }

    private List<EventRecord> loadStored() {
        return EventDao.queryLatest(this.config.getQueryLimit());
    }

    /**
     * Returns pending minus the records in sent, empties pending, and moves the returned records
     * into sent until remove settles them.
     */
    public final synchronized List<EventRecord> drain() {
        ArrayList arrayList;
        arrayList = new ArrayList(this.pending);
        for (EventRecord eventRecord : this.sent) {
            arrayList.remove(eventRecord);
        }
        this.pending.clear();
        this.sent.addAll(arrayList);
        return arrayList;
    }

    /**
     * sent drops the batch either way; delete=true removes the database rows by rowId, and
     * otherwise the records go back into pending for a retry.
     */
    public final synchronized void remove(List<EventRecord> list, boolean delete) {
        this.sent.removeAll(list);
        if (delete) {
            ArrayList arrayList = new ArrayList();
            for (EventRecord eventRecord : list) {
                arrayList.add(String.valueOf(eventRecord.rowId));
            }
            EventDao.deleteByIds(arrayList);
            return;
        }
        this.pending.addAll(list);
    }

    public final synchronized void add(EventRecord eventRecord) {
        eventRecord.rowId = EventDao.insert(eventRecord);
        this.pending.add(eventRecord);
        // The report check runs before this record is counted, so the new event goes into the next
        // reporting window.
        reportIfDue();
        this.counter.increment(eventRecord.tag);
    }

    public final synchronized int size() {
        return this.pending.size();
    }

    public final synchronized boolean isEmpty() {
        return this.pending.isEmpty();
    }

    /**
     * Reloads from the database only when pending is empty, leaving out rows still held in sent.
     */
    public final synchronized void refill() {
        if (this.pending.isEmpty()) {
            List<EventRecord> loadStored = loadStored();
            for (EventRecord eventRecord : this.sent) {
                loadStored.remove(eventRecord);
            }
            this.pending.addAll(loadStored);
        }
    }

    public final synchronized void clear() {
        this.sent.clear();
        this.pending.clear();
    }
}
