package com.bytedance.sdk.openadsdk.db.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor that stands for a failed query too: with no cursor it has no rows and closing it does nothing.
 */
public class WrappedCursor extends CursorWrapper {

    private final Cursor cursor;

    public WrappedCursor(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public boolean moveToFirst() {
        return cursor != null && cursor.moveToFirst();
    }

    @Override
    public boolean moveToNext() {
        return cursor != null && cursor.moveToNext();
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
    }
}
