/*
 * Loads an animation composition for a downloader's url from the app cache directory, and falls
 * back to the network. call looks first for the plain cache file, then for the zip one, and parses
 * whichever exists. It returns a Result2 that holds the composition. When no file exists or
 * parsing yields no value, it calls download instead, and an IOException becomes a Result2 that
 * holds the error.
 */
package com.kwai.network.core;

import android.content.Context;

import androidx.core.util.Pair;

import com.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

// 核心职责：封装一个"从缓存加载数据"的具体任务，缓存缺失时改为下载。
public class CacheLoadTask implements Callable {
    public final ResourceDownloader request;

    public CacheLoadTask(ResourceDownloader request) {
        this.request = request;
    }

    @Override
    public Object call() {
        CacheFileWriter cacheFileWriter = request.cache;
        Pair pair = null;
        try {
            String cacheName = cacheFileWriter.cacheName;
            Context context = cacheFileWriter.context;
            CacheKey cacheKey = CacheKey.PLAIN;
            // Both candidate names come from the writer's cacheName, and the plain variant wins
            // when both files exist.
            File file = new File(context.getCacheDir(), CacheFileWriter.buildCacheFileName(cacheName, cacheKey, false));
            if (!file.exists()) {
                File file2 = new File(cacheFileWriter.context.getCacheDir(), CacheFileWriter.buildCacheFileName(cacheName, CacheKey.ZIP, false));
                file = file2.exists() ? file2 : null;
            }
            if (file != null) {
                FileInputStream fileInputStream = new FileInputStream(file);
                DebugLog.ignore(StringDecoder.decode(2858) + cacheFileWriter.cacheName + StringDecoder.decode(2859) + file.getAbsolutePath());
                // The path suffix decides the format: a match marks the stream as ZIP, otherwise
                // it keeps the plain key.
                pair = new Pair(file.getAbsolutePath().endsWith(StringDecoder.decode(2857)) ? CacheKey.ZIP : cacheKey, fileInputStream);
            }
        } catch (FileNotFoundException ignored) {
        }
        // If opening the file threw FileNotFoundException, pair stays null and the code below goes
        // straight to download.
        AnimationComposition composition = null;
        if (pair != null) {
            Object cacheType = pair.first;
            InputStream inputStream = (InputStream) pair.second;
            Object value = (cacheType == CacheKey.ZIP ? ResponseParser.parse(new ZipInputStream(inputStream), request.url) : ResponseParser.parse(inputStream, request.url, true)).value;
            if (value != null) {
                composition = (AnimationComposition) value;
            }
        }
        if (composition != null) {
            return new Result2<>(composition);
        }
        DebugLog.ignore(StringDecoder.decode(2860) + request.url + StringDecoder.decode(2861));
        try {
            return request.download();
        } catch (IOException e) {
            return new Result2<>(e);
        }
    }
}
