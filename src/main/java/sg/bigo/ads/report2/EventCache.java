/*
 * Keeps event records in two in-memory sets and a database table. pendingEvents holds records
 * waiting to upload, and inFlightEvents holds records handed to an upload but not yet
 * acknowledged. save inserts a row and adds the record to pending. drainPending moves pending into
 * in-flight, and acknowledge either deletes the uploaded rows or returns them to pending. load
 * refills pending from the newest stored rows, skipping any still in flight.
 */
package sg.bigo.ads.report2;

import android.content.ContentValues;

import com.SigL360;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import sg.bigo.ads.common.utils.DeviceResources;
import sg.bigo.ads.config.ReportConfig;
import sg.bigo.ads.dao.TaskDao;
import sg.bigo.ads.database.DbHelper;
import sg.bigo.ads.model.TaskRecord;
import sg.bigo.ads.task.TaskExecutor;

public final class EventCache {

    private final ReportConfig config;

    /**
     * Set membership depends on TaskRecord equality, and a record's hash reads its rowId.
     */
    public Set<TaskRecord> pendingEvents;

    public Set<TaskRecord> inFlightEvents;

    public EventCache(ReportConfig config) {
        this.config = config;
        this.pendingEvents = DeviceResources.newLruSet(config.batchSize);
        this.inFlightEvents = DeviceResources.newLruSet(config.batchSize);
        // Runs on the executor, so the constructor returns before old rows are deleted and stored
        // rows are loaded. Until then, size and isEmpty may report an empty cache.
        TaskExecutor.submit(new Runnable() {
            @Override
            public final void run() {
                // The delete condition is built from the current time.
                final long deadline = System.currentTimeMillis();
                DbHelper.delete(
                        SigL360.d(19869),
                        SigL360.d(19868).concat(String.valueOf(deadline)),
                        null);
                pendingEvents.addAll(loadStored());
            }
        });
    }

    /**
     * Example: with pending {A,B,C} and in-flight {B}, this returns [A,C], empties pending and
     * leaves in-flight {A,B,C}. B is not sent twice.
     */
    public final synchronized List<TaskRecord> drainPending() {
        final List<TaskRecord> tasks = new ArrayList<>(pendingEvents);
        for (TaskRecord t : inFlightEvents) {
            tasks.remove(t);
        }
        pendingEvents.clear();
        inFlightEvents.addAll(tasks);
        return tasks;
    }

    /**
     * Records leave in-flight either way. On success their rows are deleted by rowId; on failure
     * they go back to pending for the next drain.
     */
    public final synchronized void acknowledge(List<TaskRecord> tasks, boolean success) {
        inFlightEvents.removeAll(tasks);
        if (success) {
            final ArrayList<String> ids = new ArrayList<>();
            for (TaskRecord t : tasks) {
                ids.add(String.valueOf(t.rowId));
            }
            TaskDao.deleteByIds(ids);
        } else {
            pendingEvents.addAll(tasks);
        }
    }

    /**
     * A zero createdAt or updatedAt is stored as the current time. The record goes into pending
     * once the insert has set its rowId, which its hash code reads.
     */
    public final void save(TaskRecord record) {
        synchronized (this) {
            record.toString();

            final ContentValues contentValues = new ContentValues();
            contentValues.put(SigL360.d(4621), record.label);
            contentValues.put(SigL360.d(12979), record.payload);
            contentValues.put(SigL360.d(19870), Long.valueOf(record.timestamp));
            contentValues.put(SigL360.d(731), record.extra);
            contentValues.put(SigL360.d(19871), Long.valueOf(record.createdAt == 0L ? System.currentTimeMillis() : record.createdAt));
            contentValues.put(SigL360.d(17279), Long.valueOf(record.updatedAt == 0L ? System.currentTimeMillis() : record.updatedAt));
            record.rowId = DbHelper.insert(SigL360.d(19869), contentValues);
            pendingEvents.add(record);
        }
    }

    public final synchronized int size() {
        return pendingEvents.size();
    }

    public final synchronized boolean isEmpty() {
        return pendingEvents.isEmpty();
    }

    /**
     * Does nothing while pending has records, so stored rows are never added twice over a
     * populated set.
     */
    public final synchronized void load() {
        if (!pendingEvents.isEmpty()) {
            return;
        }
        // Reads the newest config.queryLimit() rows.
        final List<TaskRecord> stored = loadStored();
        for (TaskRecord t : inFlightEvents) {
            stored.remove(t);
        }
        pendingEvents.addAll(stored);
    }

    public final List<TaskRecord> loadStored() {
        return TaskDao.queryLatest(config.queryLimit());
    }

    /**
     * Only memory is cleared; database rows remain, and load can bring them back.
     */
    public final synchronized void clear() {
        inFlightEvents.clear();
        pendingEvents.clear();
    }
}
