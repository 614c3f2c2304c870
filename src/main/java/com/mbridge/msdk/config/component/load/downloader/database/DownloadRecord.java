/*
 * Holds the bookkeeping for one download: two identifying strings, byte counts, timestamps, file
 * path, ETag and status. It converts that bookkeeping to and from the SQLite row form the download
 * store uses. toContentValues writes each field under a key from StringDecoder.decode. fromCursor
 * reads the first row back by matching column names against the same decoded keys. The constructor
 * is private, so records come only from create or fromCursor, and they are filled through the
 * setters.
 */
package com.mbridge.msdk.config.component.load.downloader.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.StringDecoder;

public class DownloadRecord {
    private String tag;
    private String url;
    private String etag;
    private long downloaded;
    private String filePath;
    private long totalSize;
    private long lastModified;
    private long createdTime;
    /**
     * The status is stored and read as a plain int; nothing in this class checks or limits its
     * value.
     */
    private int status;

    /**
     * Fields that are never set stay null for strings and 0 for numbers, which is also what
     * fromCursor leaves for any column the row lacks.
     */
    private DownloadRecord() {
    }

    // The file path is written here too
    public static ContentValues toContentValues(DownloadRecord downloadRecord) {
        // Nine keys are written, one per field. getUrl supplies the value under key 625 and getTag
        // the value under key 22488, while fromCursor reads 625 into setTag and 22488 into setUrl.
        // As a result, each field lands back in the same field after a write and a read.
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(625), downloadRecord.getUrl());
        contentValues.put(StringDecoder.decode(22488), downloadRecord.getTag());
        contentValues.put(StringDecoder.decode(22964), downloadRecord.getCreatedTime());
        contentValues.put(StringDecoder.decode(22965), downloadRecord.getLastModified());
        contentValues.put(StringDecoder.decode(22966), downloadRecord.getDownloaded());
        contentValues.put(StringDecoder.decode(22967), downloadRecord.getTotalSize());
        contentValues.put(StringDecoder.decode(526), downloadRecord.getEtag());
        contentValues.put(StringDecoder.decode(5546), downloadRecord.getFilePath());
        contentValues.put(StringDecoder.decode(2512), downloadRecord.getStatus());
        return contentValues;
    }

    public static DownloadRecord fromCursor(Cursor cursor) {
        DownloadRecord downloadRecord = new DownloadRecord();
        // Rewinds to the first row on every call, so only that row is read, wherever the caller
        // left the cursor.
        cursor.moveToFirst();
        String[] columnNames = cursor.getColumnNames();
        // Each column name in the result is compared with the decoded keys in turn. A column that
        // matches none of them is ignored.
        for (String columnName : columnNames) {
            int columnIndex = cursor.getColumnIndex(columnName);
            // A name that getColumnIndex cannot resolve yields -1 and is skipped, so that field
            // keeps its default.
            if (columnIndex != -1) {
                if (columnName.equals(StringDecoder.decode(22488))) {
                    downloadRecord.setUrl(cursor.getString(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(625))) {
                    downloadRecord.setTag(cursor.getString(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(22966))) {
                    downloadRecord.setDownloaded(cursor.getLong(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(22967))) {
                    downloadRecord.setTotalSize(cursor.getLong(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(22964))) {
                    downloadRecord.setCreatedTime(cursor.getLong(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(22965))) {
                    downloadRecord.setLastModified(cursor.getLong(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(5546))) {
                    downloadRecord.setFilePath(cursor.getString(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(526))) {
                    downloadRecord.setEtag(cursor.getString(columnIndex));
                } else if (columnName.equals(StringDecoder.decode(2512))) {
                    downloadRecord.setStatus(cursor.getInt(columnIndex));
                }
            }
        }
        // Fields are not checked afterwards, so a row missing some columns still gives a usable
        // record with default values.
        return downloadRecord;
    }

    /**
     * Sets every field, including the file path, which toContentValues also writes to the stored
     * values.
     */
    public static DownloadRecord create(String tag, String url,
                                        long downloaded, long totalSize,
                                        long lastModified, long createdTime,
                                        String filePath, int status,
                                        String etag) {
        // Each setter only assigns its own field, so the order of these calls has no effect on the
        // result.
        DownloadRecord record = new DownloadRecord();
        record.setTag(tag);
        record.setUrl(url);
        record.setCreatedTime(createdTime);
        record.setDownloaded(downloaded);
        record.setTotalSize(totalSize);
        record.setLastModified(lastModified);
        record.setFilePath(filePath);
        record.setStatus(status);
        record.setEtag(etag);
        return record;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setCreatedTime(long created) {
        this.createdTime = created;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the tag field. toContentValues stores this value under key 625, and update2 uses it
     * as a where argument.
     */
    public String getUrl() {
        return tag;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEtag() {
        return etag;
    }

    /**
     * Returns the url field, which toContentValues stores under key 22488.
     */
    public String getTag() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
