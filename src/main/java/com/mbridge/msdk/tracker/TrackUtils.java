/*
 * Static helpers for the tracker. They compute the report delay tier from the retry count, check
 * events for status 1, test for null and empty input, and turn database cursor rows into
 * QueuedEvent objects.
 */
package com.mbridge.msdk.tracker;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TrackUtils {

    // Delay calculation logic
    public static long computeDelay(int retryCount, long lastReportTime, long baseInterval) {
        // With no retries or no recorded failure time, the base interval is returned. Up to 10
        // retries it is still the base. Beyond that, fixed tiers apply regardless of the base: 11
        // to 20 gives 60000, 21 to 30 gives 120000, 31 to 40 gives 180000, 41 to 50 gives 240000,
        // and more than 50 gives 300000 ms. Example: 35 retries give 180000.
        if (retryCount <= 0 || lastReportTime == 0) {
            return baseInterval;
        }
        if (retryCount <= 10) {
            return baseInterval;
        }
        if (retryCount <= 20) {
            return 60000L;
        }
        if (retryCount <= 30) {
            return 120000L;
        }
        if (retryCount <= 40) {
            return 180000L;
        }
        if (retryCount <= 50) {
            return 240000L;
        }
        return 300000L;
    }

    // Safely close cursor
    public static void closeQuietly(Cursor cursor) {
        // Any exception from close is swallowed, and a null or already closed cursor is a no-op.
        try {
            if (TrackUtils.isNotNull(cursor) && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Check event success status
    public static boolean isSuccess(TrackerEvent event) {
        // Status 1 is what EventReporter treats as a reason to report at once.
        if (TrackUtils.isNotNull(event)) {
            return event.getStatus() == 1;
        }
        return false;
    }

    // Check if object is not null
    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    // Check if any event in list is success
    public static boolean hasSuccess(List<QueuedEvent> eventList) {
        if (isEmpty(eventList)) {
            return false;
        }
        for (QueuedEvent item : eventList) {
            if (TrackUtils.isNull(item)) {
                continue;
            }
            TrackerEvent event = item.getEvent();
            if (TrackUtils.isNull(event)) {
                continue;
            }
            if (event.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    // Parse cursor to QueuedEvent list
    public static List<QueuedEvent> readItems(Cursor cursor) {
        ArrayList<QueuedEvent> resultList = new ArrayList<>();
        int idxName, idxStatus, idxTime, idxExtras, idxPriority;
        int idxSessionId, idxCreatedAt, idxItemStatus, idxRetryCount;
        int idxPending, idxLocked, idxItemTime, idxTag;
        String dbName;

        try {
            dbName = StringDecoder.decode(53);
            idxName = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(185);
            idxStatus = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(16506);
            idxTime = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(17082);
            idxExtras = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(6666);
            idxPriority = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(660);
            idxSessionId = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(644);
            idxCreatedAt = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(1265);
            idxItemStatus = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(43405);
            idxRetryCount = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(43406);
            idxPending = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(43407);
            idxLocked = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(43408);
            idxItemTime = cursor.getColumnIndex(dbName);

            dbName = StringDecoder.decode(43413);
            idxTag = cursor.getColumnIndex(dbName);

        } catch (Exception ex) {
            return resultList;
        }

        while (cursor.moveToNext()) {
            try {
                String itemName = cursor.getString(idxName);
                TrackerEvent trackerEvent = new TrackerEvent(itemName);

                trackerEvent.setStatus(cursor.getInt(idxStatus));
                trackerEvent.setTime(cursor.getLong(idxTime));

                String extrasText = cursor.getString(idxExtras);
                trackerEvent.setExtras(new JSONObject(extrasText));

                trackerEvent.setPriority(cursor.getInt(idxPriority));
                trackerEvent.setSessionId(cursor.getString(idxSessionId));
                trackerEvent.setCreatedAt(cursor.getLong(idxCreatedAt));

                QueuedEvent queuedEvent = new QueuedEvent(trackerEvent);
                queuedEvent.setStatus(cursor.getInt(idxItemStatus));
                queuedEvent.setRetryCount(cursor.getInt(idxRetryCount));
                // A stored 0 maps to true for both the pending and locked flags.
                queuedEvent.setPending(cursor.getInt(idxPending) == 0);
                queuedEvent.setLocked(cursor.getInt(idxLocked) == 0);
                queuedEvent.setTime(cursor.getLong(idxItemTime));

                String tag = cursor.getString(idxTag);
                // A null or empty tag is normalised to an empty string.
                if (TextUtils.isEmpty(tag)) {
                    tag = "";
                }
                queuedEvent.setTag(tag);

                resultList.add(queuedEvent);
            } catch (JSONException jsonEx) {
                if (DebugFlags.DEBUG) {
                    Log.e(StringDecoder.decode(31363), StringDecoder.decode(43457), jsonEx);
                }
            }
        }
        return resultList;
    }

    // Null and empty checks
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * A null list counts as empty.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
