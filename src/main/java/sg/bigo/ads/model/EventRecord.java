/*
 * Carries one event row: tag, message, integer level, an extra string, timestamps and rowId.
 * EventDao builds instances from Cursor rows in its queries and writes the same fields back in
 * insert, which relies on zero timestamps meaning unset. The tag and message constructor sets both
 * times itself.
 */
package sg.bigo.ads.model;

import android.database.Cursor;

import com.StringDecoder;

public class EventRecord {
    public long createdAt;
    public String extra;
    public int level;
    public String message;
    public long rowId = -1L;
    public String tag;

    public long updatedAt;

    public EventRecord(Cursor cursor) {
        this.rowId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(13105)));
        this.tag = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(63119)));
        this.message = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(12979)));
        this.level = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(7303)));
        this.extra = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(731)));
        this.createdAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(19871)));
        this.updatedAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(17279)));
    }

    public EventRecord(String tag, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        this.tag = tag;
        this.message = message;
        // New events start at level 0 with an empty extra, and rowId stays -1 until the event is
        // read from a row.
        this.level = 0;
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
        if (obj.getClass() != EventRecord.class) {
            return false;
        }
        long id = this.rowId;
        return id >= 0 && id == ((EventRecord) obj).rowId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit rowId into 32 bits by XORing its halves. A rowId of 5 gives 5, and an
        // unsaved rowId of -1 gives 0. Equal records share a rowId, so they also share a hash.
        return (int) (this.rowId ^ (this.rowId >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(63115));
        builder.append(this.rowId);
        builder.append(StringDecoder.decode(63120));
        builder.append(this.message);
        return builder.toString();
    }
}
