/*
 * Keeps an in-memory working set of event records that are backed by EventDao rows: `stored` holds
 * records waiting to be sent, and `removed` holds records that drain has handed out but that are
 * not yet settled. The constructor loads disk rows on a background task. drain moves records from
 * stored to removed, and restoreOrDelete settles them after an upload, either deleting their rows
 * or putting them back in stored. Subclasses change which rows fetchAll reads and how large the
 * sets are through getLimit.
 */
package sg.bigo.ads.cache2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import sg.bigo.ads.common.utils.DeviceResources;
import sg.bigo.ads.config.AdSettings2;
import sg.bigo.ads.dao.EventDao;
import sg.bigo.ads.model.EventRecord;
import sg.bigo.ads.thread.TaskScheduler;

public class BaseCache {
    protected final AdSettings2 settings;
    public Set<EventRecord> removed;
    public Set<EventRecord> stored;

    public BaseCache(AdSettings2 adSettings) {
        this.settings = adSettings;
        // getLimit is a virtual call made from the constructor, so a subclass override runs before
        // the subclass constructor body; PersistentCache's override only reads the base-class
        // settings field, which is already assigned above.
        this.stored = DeviceResources.newLruSet(getLimit());
        this.removed = DeviceResources.newLruSet(getLimit());
        TaskScheduler.submit(new Runnable() {
            @Override
            public final void run() {
                BaseCache.loadFromDisk(BaseCache.this);
            }
        });
    }

    public static void loadFromDisk(BaseCache baseCache) {
        // Deletes expired rows before loading, passing now minus expireMs as the cutoff.
        EventDao.deleteById(System.currentTimeMillis() - baseCache.settings.expireMs);
        baseCache.stored.addAll(baseCache.fetchAll());
    }

    public int getLimit() {
        return this.settings.maxCount;
    }

    public List<EventRecord> fetchAll() {
        return EventDao.queryLatest(this.settings.getQueryLimit());
    }

    /**
     * Returns stored minus anything still in removed, empties stored, and adds the returned
     * records to removed so refill cannot reload them while they are in flight. Example: stored
     * {a,b} and removed {b} return [a] and leave removed as {a,b}.
     */
    public final synchronized List<EventRecord> drain() {
        ArrayList arrayList;
        arrayList = new ArrayList(this.stored);
        for (EventRecord eventRecord : this.removed) {
            arrayList.remove(eventRecord);
        }
        this.stored.clear();
        this.removed.addAll(arrayList);
        return arrayList;
    }

    /**
     * Settles records from an earlier drain, and they leave removed in both cases: delete=true
     * removes their rows by rowId string, and delete=false puts them back into stored for another
     * attempt.
     */
    public final synchronized void restoreOrDelete(List<EventRecord> list, boolean delete) {
        this.removed.removeAll(list);
        if (delete) {
            ArrayList arrayList = new ArrayList();
            for (EventRecord eventRecord : list) {
                arrayList.add(String.valueOf(eventRecord.rowId));
            }
            EventDao.deleteByIds(arrayList);
            return;
        }
        this.stored.addAll(list);
    }

    public final synchronized void add(EventRecord eventRecord) {
        // Inserts first so the record carries its database rowId, which restoreOrDelete later uses
        // to delete the row.
        eventRecord.rowId = EventDao.insert(eventRecord);
        this.stored.add(eventRecord);
    }

    public final synchronized int size() {
        return this.stored.size();
    }

    public final synchronized boolean isEmpty() {
        return this.stored.isEmpty();
    }

    /**
     * Reloads from disk only when stored is empty, and skips rows still in removed so in-flight
     * records are not sent twice.
     */
    public final synchronized void refill() {
        if (this.stored.isEmpty()) {
            List<EventRecord> fetchAll = fetchAll();
            for (EventRecord eventRecord : this.removed) {
                fetchAll.remove(eventRecord);
            }
            this.stored.addAll(fetchAll);
        }
    }

    public final synchronized void clear() {
        this.removed.clear();
        this.stored.clear();
    }
}
