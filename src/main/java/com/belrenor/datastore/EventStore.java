/*
 * Process-wide singleton that exposes two DAO singletons. eventTable is a RecordDao whose rows
 * CounterRecordInserter, CounterUpdater and StaleCounterPurger maintain; counterTable is a
 * KeyValueDao whose rows EventInserter adds. loadEvents and loadRecords each read up to limit rows
 * under the matching DAO's lock, sorted by the SigL360.d(50924) order argument. Both return a new
 * list that is empty for a non-positive limit or after a caught error.
 */
package com.belrenor.datastore;

import android.database.Cursor;

import com.SigL360;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyValueDao;
import com.belrenor.cache5.RecordDao;
import com.belrenor.core.SdkCore;

import java.util.ArrayList;

public final class EventStore {
    public static volatile EventStore instance;
    public final String tag = EventStore.class.getName();
    public RecordDao eventTable;
    public KeyValueDao counterTable;

    /**
     * SdkCore's appContext must be set before the first getInstance; otherwise both fields stay
     * null, and the tasks and loaders that synchronize on them throw NullPointerException.
     */
    public EventStore() {
        if (SdkCore.getInstance().appContext != null) {
            DatabaseManager dbManager = DatabaseManager.getInstance(SdkCore.getInstance().appContext);
            // Double-checked creation under the RecordDao class lock, so concurrent first calls
            // share one RecordDao.instance.
            if (RecordDao.instance == null) {
                synchronized (RecordDao.class) {
                    if (RecordDao.instance == null) {
                        RecordDao.instance = new RecordDao(dbManager);
                    }
                }
            }
            this.eventTable = RecordDao.instance;
            this.counterTable = KeyValueDao.getInstance(DatabaseManager.getInstance(SdkCore.getInstance().appContext));
        }

    }

    /**
     * Double-checked lazy singleton; the volatile field makes the fully built store visible to
     * other threads.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }

        return instance;
    }

    /**
     * Reads at most limit rows from the table EventInserter writes, so limit 50 passes "50" as the
     * LIMIT argument; a limit of 0 or less returns an empty list without querying.
     */
    public final ArrayList loadEvents(int limit) {
        KeyValueDao dao = this.counterTable;
        ArrayList list;
        synchronized (dao) {
            list = new ArrayList();
            if (limit > 0) {
                Cursor cursor = null;
                closing: {
                    try {
                        cursor = dao.readableDb().query(SigL360.d(50923), null, null, null, null, null, SigL360.d(50924), "" + limit);
                        ArrayList rows = dao.readRows(cursor);
                        // Rows go into list only after readRows returns and the cursor is closed,
                        // so an error part way through leaves list empty.
                        cursor.close();
                        list.addAll(rows);
                    } catch (Exception e) {
                        // After a caught error, a cursor that was opened is closed at the end of
                        // the labeled block; if the query itself failed, the block is left early
                        // with nothing to close.
                        if (cursor == null) {
                            break closing;
                        }
                    } catch (OutOfMemoryError e) {
                        try {
                            // An OutOfMemoryError only triggers a garbage-collection request and
                            // is otherwise swallowed; only a Throwable thrown by System.gc itself
                            // is rethrown, after the cursor is closed.
                            System.gc();
                        } catch (Throwable gcError) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw gcError;
                        }
                        if (cursor == null) {
                            break closing;
                        }
                    } catch (Throwable e) {
                        if (cursor == null) {
                            break closing;
                        }
                    }
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Same pattern as loadEvents, but on eventTable's table, filtered by the SigL360.d(50925)
     * selection and using the same ordering and LIMIT handling.
     */
    public final ArrayList loadRecords(int limit) {
        RecordDao dao = this.eventTable;
        ArrayList list;
        synchronized (dao) {
            list = new ArrayList();
            if (limit > 0) {
                Cursor cursor = null;
                closing: {
                    try {
                        cursor = dao.readableDb()
                                .query(SigL360.d(50920), null, SigL360.d(50925), null, null, null, SigL360.d(50924),
                                "" + limit);
                        ArrayList rows = dao.readRows(cursor);
                        cursor.close();
                        list.addAll(rows);
                    } catch (Exception e) {
                        if (cursor == null) {
                            break closing;
                        }
                    } catch (OutOfMemoryError e) {
                        try {
                            System.gc();
                        } catch (Throwable gcError) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw gcError;
                        }
                        if (cursor == null) {
                            break closing;
                        }
                    } catch (Throwable e) {
                        if (cursor == null) {
                            break closing;
                        }
                    }
                    cursor.close();
                }
            }
        }
        return list;
    }
}
