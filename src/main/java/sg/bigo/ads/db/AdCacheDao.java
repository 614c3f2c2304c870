/*
 * Static helpers that load, save, update and delete AdCacheRecord rows through RecordDao, turning
 * cursor rows into records and choosing insert, update or delete from each record's state.
 */
package sg.bigo.ads.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.api.core.AdCallback;
import sg.bigo.ads.dao.RecordDao;

public final class AdCacheDao {
    private AdCacheDao() {
    }

    public AdCacheDao(byte b) {
        this();
    }

    /**
     * Before reading, passes a cutoff one day (86,400,000 ms) before now to RecordDao.deleteById;
     * every cursor row from queryRecent(since) becomes a record sharing adCallback, and a null
     * cursor gives an empty list.
     */
    public static List<AdCacheRecord> queryRecords(long since, AdCallback adCallback) {
        RecordDao.deleteById(System.currentTimeMillis() - 86400000);
        Cursor queryRecent = RecordDao.queryRecent(since);
        ArrayList arrayList = new ArrayList();
        if (queryRecent == null) {
            return arrayList;
        }
        while (queryRecent.moveToNext()) {
            AdCacheRecord adCacheRecord = new AdCacheRecord(adCallback, queryRecent);
            arrayList.add(adCacheRecord);
            adCacheRecord.toString();
        }
        queryRecent.close();
        return arrayList;
    }

    /**
     * Inserting stores the returned id in rowId, which deleteRecord later turns into the delete
     * key.
     */
    public static void saveRecord(AdCacheRecord adCacheRecord) {
        if (RecordDao.exists(adCacheRecord)) {
            RecordDao.update(adCacheRecord);
        } else {
            adCacheRecord.rowId = RecordDao.insert(adCacheRecord);
        }
    }

    /**
     * Deletes only when all four lists are present and empty; a record with any null list counts
     * as non-empty and is updated.
     */
    public static void updateRecord(AdCacheRecord adCacheRecord) {
        if (adCacheRecord.isEmpty()) {
            deleteRecord(adCacheRecord);
        } else {
            RecordDao.update(adCacheRecord);
        }
    }

    private static void deleteRecord(AdCacheRecord adCacheRecord) {
        RecordDao.deleteByKey(String.valueOf(adCacheRecord.rowId));
    }

    public static final class InstanceHolder {
        public static AdCacheDao INSTANCE = new AdCacheDao((byte) 0);
    }
}
