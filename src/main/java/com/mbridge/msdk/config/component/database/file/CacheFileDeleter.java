/*
 * Deletes files and directories whose paths are stored in the database. deleteCachedFiles rewrites
 * a write statement's leading keyword into a query prefix and runs it through
 * DatabaseManager.query. From the returned rows it collects the values of one decoded column, and
 * each value becomes a path handed to deleteRecursive. It is reached from DatabaseManager.execute
 * after the original statement has succeeded.
 */
package com.mbridge.msdk.config.component.database.file;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.database.DatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheFileDeleter {
    final String tag = StringDecoder.decode(61485);

    /**
     * 递归删除文件
     *
     * @param file File to delete
     */
    public void deleteRecursive(File file) {
        // Missing or null paths are ignored, so repeated deletion of the same path is harmless.
        if (file == null || !file.exists()) {
            return;
        }

        // 如果是文件，直接删除
        if (file.isFile()) {
            file.delete();
        } else {
            // Children are removed before the directory itself because File.delete fails on a
            // non-empty directory. listFiles returns null on I/O error, in which case only the
            // directory delete is tried. No delete result is checked.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    File currentF = new File(f.getAbsolutePath());
                    deleteRecursive(currentF);
                }
            }
            file.delete();
        }
    }

    /**
     * 根据 sql 删除对应的文件
     *
     * @param sql SQL
     */
    public void deleteCachedFiles(String sql) {
        if (TextUtils.isEmpty(sql)) {
            return;
        }
        // 解析 sql
        String extractSql;
        // Only the two decoded prefixes are rewritten. Any other SQL becomes an empty string,
        // which query rejects with status 2 and no row list, so the instanceof check below stops
        // the method.
        if (sql.startsWith(StringDecoder.decode(17303))) {
            extractSql = sql.replaceFirst(StringDecoder.decode(17303), StringDecoder.decode(49425));
        } else if (sql.startsWith(StringDecoder.decode(49426))) {
            extractSql = sql.replaceFirst(StringDecoder.decode(49426), StringDecoder.decode(49425));
        } else {
            extractSql = "";
        }
        var result = DatabaseManager.getInstance().query(extractSql);
        if (result == null || result.isEmpty()) {
            return;
        }

        if (!(result.get(StringDecoder.decode(184)) instanceof List)) {
            return;
        }

        // The cast holds because query stores an ArrayList under its row-list key.
        ArrayList<Map<String, Object>> resultList = (ArrayList<Map<String, Object>>) result.get(StringDecoder.decode(184));
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        // 解析结果
        ArrayList<String> filePathList = new ArrayList<>();
        for (var item : resultList) {
            // Every row contributes the value of the matching column, so N matching rows yield N
            // paths, duplicates included.
            for (var entry : item.entrySet()) {
                if (entry.getKey().equals(StringDecoder.decode(22488))) {
                    filePathList.add(String.valueOf(entry.getValue()));
                }
            }
        }

        if (filePathList.isEmpty()) {
            return;
        }
        // 删除文件
        for (String path : filePathList) {
            var file = new File(path);
            deleteRecursive(file);
        }


    }
}
