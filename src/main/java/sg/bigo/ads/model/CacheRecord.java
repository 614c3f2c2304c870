/*
 * Represents one row of a cache table with key, size, ttl, an extra string and timestamps. It is
 * built either from a Cursor row, taking every field from its column, or from key, size and ttl.
 * The second constructor leaves rowId at -1 and stamps both times with one current clock reading.
 * Equality follows the row id, and toString joins id, key, ttl and size with decoded separators.
 */
package sg.bigo.ads.model;

import android.database.Cursor;

import com.StringDecoder;

public class CacheRecord {
    public String extra;
    public String key;
    public long rowId = -1L;
    public long size;
    public long ttl;

    public long createdAt;

    public long updatedAt;

    public CacheRecord(Cursor cursor) {
        this.rowId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(13105)));
        this.key = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(63112)));
        this.size = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(63113)));
        this.ttl = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(63114)));
        this.extra = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(731)));
        this.createdAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(19871)));
        this.updatedAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(17279)));
    }

    public CacheRecord(String key, long size, long ttl) {
        long currentTimeMillis = System.currentTimeMillis();
        this.key = key;
        this.size = size;
        this.ttl = ttl;
        // extra starts as an empty string rather than null for records not yet stored.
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
        // The check compares against CacheRecord exactly, so an instance of a subclass is never
        // equal to one of this class, and a rowId below 0 never matches another object.
        if (obj.getClass() != CacheRecord.class) {
            return false;
        }
        long id = this.rowId;
        return id >= 0 && id == ((CacheRecord) obj).rowId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(63115));
        builder.append(this.rowId);
        builder.append(StringDecoder.decode(63116));
        builder.append(this.key);
        builder.append(StringDecoder.decode(63117));
        builder.append(this.ttl);
        builder.append(StringDecoder.decode(63118));
        builder.append(this.size);
        return builder.toString();
    }
}
