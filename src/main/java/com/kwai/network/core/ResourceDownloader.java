/*
 * Fetches a URL over HTTP, writes the body to a cache file and parses it, choosing zip or plain
 * parsing from the response content type. When parsing yields a value, the cache file is renamed
 * to its final name. An error response is read in full and returned as a result wrapping an
 * IllegalArgumentException, not thrown. Failures to connect or to read propagate as IOException.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class ResourceDownloader {
   public final Context appContext;
   public final String url;
   public final CacheFileWriter cache;

   public ResourceDownloader(Context context, String url) {
      // The application context is kept and handed to the cache writer, not whatever context the
      // caller passed in.
      this.appContext = context.getApplicationContext();
      this.url = url;
      this.cache = new CacheFileWriter(this.appContext, url);
   }

   public final Result2 download() throws IOException {
      DebugLog.ignore(StringDecoder.decode(64493) + this.url);
      // Firebase Performance wraps the connection so that this request is instrumented.
      HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(this.url).openConnection());
      connection.setRequestMethod(StringDecoder.decode(273));
      connection.connect();
      // Success requires both no error stream and a status of exactly 200, so any other 2xx status
      // takes the error branch.
      if (connection.getErrorStream() == null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
         String contentType = connection.getContentType();
         int typeIndex = -1;
         // The hash is checked first and equals confirms the match. A null content type hashes to
         // 0 and matches neither case, so it falls through to plain handling like any unrecognised
         // type.
         int hashCode = contentType == null ? 0 : contentType.hashCode();
         if (hashCode != -1248325150) {
            if (hashCode == -43840953 && contentType.equals(StringDecoder.decode(6212))) {
               typeIndex = 0;
            }
         } else if (contentType.equals(StringDecoder.decode(35831))) {
            typeIndex = 1;
         }

         CacheKey fileType;
         Result2 result;
         File file;
         if (typeIndex == 1) {
            fileType = CacheKey.ZIP;
            file = this.cache.writeToCache(connection.getInputStream(), fileType);
            // Zip responses are parsed from the cache file just written, not from the network
            // stream.
            result = ResponseParser.parse(new ZipInputStream(new FileInputStream(file)), this.url);
         } else {
            fileType = CacheKey.PLAIN;
            file = this.cache.writeToCache(connection.getInputStream(), fileType);
            result = ResponseParser.parse(new FileInputStream(new File(file.getAbsolutePath())), this.url, true);
         }

         // Only a result with a value leads to the rename; otherwise the file keeps the name it
         // was written under.
         if (result.value != null) {
            CacheFileWriter writer = this.cache;
            // The writer's file name for this entry is rebuilt to find the written file, and the
            // final path is that path with one substring removed.
            String fileName = CacheFileWriter.buildCacheFileName(writer.cacheName, fileType, true);
            File tempFile = new File(writer.context.getCacheDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(StringDecoder.decode(2784), "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            DebugLog.ignore(StringDecoder.decode(13082) + finalFile + StringDecoder.decode(323));
            // A failed rename is only logged, and the parsed result is still returned.
            if (!renamed) {
               DebugLog.warnOnce(StringDecoder.decode(13083) + tempFile.getAbsolutePath() + StringDecoder.decode(3940)
                       + finalFile.getAbsolutePath() + StringDecoder.decode(475));
            }
         }

         return result;
      } else {
         InputStream errorStream = connection.getErrorStream();
         // A missing error stream is replaced by an empty one, so the loop ends at once with an
         // empty body.
         BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
         StringBuilder errorBody = new StringBuilder();

         try {
            while (true) {
               String line = reader.readLine();
               if (line == null) {
                  // This is the loop's only exit. It returns a failure carrying the URL, the
                  // status code and the collected body lines.
                  return new Result2(new IllegalArgumentException(StringDecoder.decode(63630) + this.url + StringDecoder.decode(64494)
                          + connection.getResponseCode() + StringDecoder.decode(34) + errorBody));
               }

               errorBody.append(line);
               errorBody.append('\n');
            }
         } finally {
            // The reader and the connection are closed even if reading the error body throws.
            reader.close();
            connection.disconnect();
         }
      }
   }
}
