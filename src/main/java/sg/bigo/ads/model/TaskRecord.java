/*
 * Carries one task row: label, payload, a caller-supplied timestamp, an extra string, creation and
 * update times and rowId. TaskDao turns each Cursor row of its query into one instance through the
 * cursor constructor, while the other constructor builds an unsaved task with rowId -1. Equality
 * and hashing use rowId alone, and toString lists id, label, timestamp and payload.
 */
package sg.bigo.ads.model;

import android.database.Cursor;

import com.StringDecoder;

public class TaskRecord {
    public long createdAt;
    public String extra;
    public String label;
    public String payload;
    public long rowId = -1;
    public long timestamp;
    public long updatedAt;

    public TaskRecord(Cursor cursor) {
        this.rowId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(13105)));
        this.label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(4621)));
        this.payload = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(12979)));
        this.timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(19870)));
        this.extra = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(731)));
        this.createdAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(19871)));
        this.updatedAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(17279)));
    }

    public TaskRecord(String label, String payload, long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        this.label = label;
        this.payload = payload;
        // timestamp is kept as given and is separate from createdAt and updatedAt, which both take
        // the same current clock reading.
        this.timestamp = timestamp;
        this.extra = "";
        this.createdAt = currentTimeMillis;
        this.updatedAt = currentTimeMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != TaskRecord.class) {
            return false;
        }
        // A negative rowId means the task is not yet stored, and such a record equals only itself.
        long id = this.rowId;
        return id >= 0 && id == ((TaskRecord) obj).rowId;
    }

    @Override
    public int hashCode() {
        // This uses the same fold as EventRecord: the high and low halves of rowId are XORed, so a
        // rowId of -1 hashes to 0.
        return (int) (this.rowId ^ (this.rowId >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(63115));
        builder.append(this.rowId);
        builder.append(StringDecoder.decode(63121));
        builder.append(this.label);
        builder.append(StringDecoder.decode(63122));
        builder.append(this.timestamp);
        builder.append(StringDecoder.decode(63123));
        builder.append(this.payload);
        return builder.toString();
    }
}
