/*
 * Holds the common state of records kept in the RecordDao table: row id, a string params map,
 * retry bookkeeping, a remark and creation and update times. Subclasses supply key, value,
 * payload, source and status through abstract getters and setters. The cursor constructor calls
 * those setters to fill a record from a row, and RecordDao calls the getters to write it back.
 * Records read from a cursor are flagged fromDb, while those built from a map start unsaved with
 * rowId -1.
 */
package sg.bigo.ads.model;

import android.database.Cursor;

import com.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.common.utils.ConvertUtils2;

public abstract class BaseRecord {
    public long createdAt;
    public boolean fromDb = false;
    public long lastAttempt = 0;
    public Map<String, String> params;
    public String remark = "";
    public int retryCount = 0;

    /**
     * The id stays -1 until the record is read from a row, and equals treats any negative id as
     * unsaved.
     */
    public long rowId = -1L;

    public long updatedAt;

    public BaseRecord(Cursor cursor) {
        this.rowId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(13105)));
        String string = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(26346)));
        try {
            // The params column is parsed as JSON and flattened to a string map by ConvertUtils2.
            this.params = ConvertUtils2.toStringMap(new JSONObject(string));
        } catch (JSONException ignored) {
            // a malformed params column leaves params unset
        }
        // These abstract setters run on the subclass before that subclass's own field initializers
        // and constructor body, so values set here can be overwritten by them.
        setKey(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(63124))));
        setValue(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(63125))));
        setPayload(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(63126))));
        setSource(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(63127))));
        this.retryCount = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(63128)));
        this.lastAttempt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(63129)));
        this.remark = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(731)));
        this.createdAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(19871)));
        this.updatedAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(17279)));
        this.fromDb = true;
    }

    public final String toJson() {
        Map<String, String> map = this.params;
        if (map == null) {
            return "";
        }
        // Only HashMap instances are cleaned, and in place: the null key and every null value are
        // removed from params itself before serializing, so the map passed in changes too. Other
        // map types go to JSONObject as they are.
        if (map instanceof HashMap) {
            map.remove(null);
            map.values().removeAll(Collections.singleton(null));
        }
        return new JSONObject(this.params).toString();
    }

    public abstract String getPayload();

    public abstract String getSource();

    public abstract String getStatus();

    /**
     * RecordDao stores this default of 0 unless a subclass overrides it.
     */
    public long getTtl() {
        return 0;
    }

    public abstract String getValue();

    public abstract void setKey(String key);

    public abstract void setPayload(String payload);

    public abstract void setSource(String source);

    public abstract void setValue(String value);

    public BaseRecord(Map<String, String> params) {
        // One clock reading feeds both timestamps, so a new record starts with createdAt equal to
        // updatedAt.
        long currentTimeMillis = System.currentTimeMillis();
        this.params = params;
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
        if (obj.getClass() != getClass()) {
            return false;
        }
        // Records are equal only when they share the exact runtime class and the same nonnegative
        // rowId. Two unsaved records with rowId -1 are never equal unless they are the same
        // object.
        long id = this.rowId;
        return id >= 0 && id == ((BaseRecord) obj).rowId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(63115));
        builder.append(this.rowId);
        return builder.toString();
    }
}
