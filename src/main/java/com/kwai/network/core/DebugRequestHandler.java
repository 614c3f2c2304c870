/*
 * Runs a small HTTP server that routes each request by method and path to the script engine held
 * in `engine`. Request bodies can be loaded as one named template or as a JSON array of templates,
 * or evaluated as a single expression. Other paths return the last recorded error, the buffered
 * log lines or the engine's pending items, or read, store and remove items in the dispatcher's
 * key-to-item map. A path that matches no route falls through to a static-file branch, which reads
 * from a base directory under the external cache and falls back to the assets. `recentLogs` is
 * filled by `logFormatter` and read or drained by the two log routes, so that queue is shared
 * across threads.
 */
package com.kwai.network.core;

import android.util.Log;

import com.SigL360;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debug HTTP handler: loads and evaluates scripts, exposes the recent log lines and the
 * loaded templates, and serves files from the external cache directory or the assets.
 */
public class DebugRequestHandler extends MiniHttpServer implements EventDispatcher2.ErrorRecorder {
    /**
     * Dispatcher used by the load, evaluate and listing routes; the key routes go through
     * EventDispatcher2.getInstance() instead.
     */
    public final EventDispatcher2 engine;

    /**
     * Binds the server to the given port through the superclass constructor.
     */
    public DebugRequestHandler(EventDispatcher2 engine, int port) {
        super(port);
        this.engine = engine;
    }

    /**
     * Called once per request with the raw URI. It answers by writing status, headers and body to
     * response, and each script route reports an exception as status 400 with the stack trace as
     * its body instead of throwing.
     */
    @Override
    public void handleRequest(String method,
            String uri,
            HashMap<String, String> requestHeaders,
            InputStream requestBody,
            HttpResponseStream response) throws IOException {

        // Cuts the query off so that routes compare only the path, e.g. "/a?b=1" becomes "/a".
        int queryIndex = uri.indexOf('?');
        if (queryIndex != -1) {
            String queryString = uri.substring(queryIndex);
            uri = uri.substring(0, queryIndex);
        }

        // First route: with the shared method constant and this path, the whole body is read as a
        // single script.
        if (SigL360.d(57331).equalsIgnoreCase(method)
                && SigL360.d(70265).equals(uri)) {
            String body = StreamUtils.readString(requestBody);
            try {
                // Deletes every match of the pattern from the body before loading; MULTILINE makes
                // any ^ and $ in the pattern match at each line break rather than only at the ends
                // of the body.
                body = Pattern.compile(SigL360.d(70266), Pattern.MULTILINE)
                        .matcher(body).replaceAll("");

                engine.skipErrorInfo = true;
                // Wraps the cleaned body in one holder under a fixed key and passes the
                // one-element list to loadAll. The result is written as its String.valueOf text,
                // so a null result prints "null".
                Object result = engine.loadAll(Arrays.asList(new GzipStringHolder(SigL360.d(6683), body)));
                response.sendStatus(200);
                response.writeHeaders();
                // US_ASCII turns any non-ASCII character in the result text into '?'.
                response.write(String.valueOf(result).getBytes(StandardCharsets.US_ASCII));
            } catch (Exception e) {
                response.sendStatus(400);
                response.writeHeaders();
                // The PrintWriter writes the trace into the response stream; closing it flushes
                // the text and also closes the wrapped response stream.
                PrintWriter pw = new PrintWriter(response);
                e.printStackTrace(pw);
                pw.close();
            }
        } else if (SigL360.d(57331).equalsIgnoreCase(method)
                && SigL360.d(70267).equals(uri)) {
            String body = StreamUtils.readString(requestBody);
            try {
                // Second route: the body must be a JSON array of objects, each holding a key and
                // content under two fixed field names. A non-array body, a non-object element or a
                // missing field throws, which ends in the 400 branch.
                JSONArray jsonArray = new JSONArray(body);
                ArrayList<GzipStringHolder> templates = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject template = jsonArray.getJSONObject(i);
                    templates.add(new GzipStringHolder(template.getString(SigL360.d(53)),
                            template.getString(SigL360.d(395))));
                }
                engine.skipErrorInfo = true;
                // All templates reach loadAll in one call, in array order; an empty array passes
                // an empty list.
                Object result = engine.loadAll(templates);
                response.sendStatus(200);
                response.writeHeaders();
                response.write(String.valueOf(result).getBytes(StandardCharsets.US_ASCII));
            } catch (Exception e) {
                response.sendStatus(400);
                response.writeHeaders();
                PrintWriter pw = new PrintWriter(response);
                e.printStackTrace(pw);
                pw.close();
            }
        } else if (SigL360.d(57331).equalsIgnoreCase(method)
                && SigL360.d(70268).equals(uri)) {
            String body = StreamUtils.readString(requestBody);
            // Third route: a new CommandContext for each request, and a source that spans the
            // whole body, from offset 0 to its length, tied to the engine's context.
            CommandContext context = new CommandContext();
            Source2 code = new Source2(body, 0, body.length(), engine.context);
            try {
                Object result = ExpressionParser.parse(code, SigL360.d(64502)).evaluate(context, SigL360.d(64502));
                response.sendStatus(200);
                response.writeHeaders();
                response.writeString(String.valueOf(result));
            } catch (Exception e) {
                response.sendStatus(400);
                response.writeHeaders();
                PrintWriter pw = new PrintWriter(response);
                e.printStackTrace(pw);
                pw.close();
            }
        } else if (SigL360.d(70269).equals(uri)) {
            response.sendStatus(200);
            response.writeHeaders();
            // Error route: writes the last message followed by a separator constant, then the last
            // error's stack trace. Each part is skipped when it is null, so with neither set the
            // body is empty after status 200.
            if (lastMessage != null) response.writeString(lastMessage + SigL360.d(34));
            if (lastError != null) {
                PrintWriter pw = new PrintWriter(response);
                lastError.printStackTrace(pw);
                pw.close();
            }
        } else if (SigL360.d(47429).equals(uri)) {
            response.sendStatus(200);
            response.writeHeaders();
            // Log route: writes each buffered entry followed by a separator and leaves the queue
            // intact, unlike the next route.
            for (String log : recentLogs) {
                response.writeString(log);
                response.writeString(SigL360.d(32));
            }
        } else if (SigL360.d(70270).equals(uri)) {
            response.sendStatus(200);
            response.writeHeaders();
            for (String log : recentLogs) {
                response.writeString(log);
                response.writeString(SigL360.d(32));
            }
            // Clears after the loop, so any entry added by logFormatter while or after the loop
            // runs is removed too, whether or not it was written.
            recentLogs.clear();
        } else if (SigL360.d(70271).equals(uri)) {
            response.sendStatus(200);
            response.writeHeaders();
            // For each pending item, writes its key between two constants, then its decoded text,
            // then the second constant again.
            for (GzipStringHolder holder : engine.pendingItems) {
                response.writeString(SigL360.d(70272) + holder.key + SigL360.d(13197));
                response.writeString(holder.decode());
                response.writeString(SigL360.d(13197));
            }
        } else if (SigL360.d(70273).equals(uri)) {
            response.sendStatus(200);
            response.writeHeaders();
            // JSON form of the same listing. Each object uses the same two field names that the
            // template-array route accepts, so this output can be posted back to that route.
            JSONArray array = new JSONArray();
            for (GzipStringHolder holder : engine.pendingItems) {
                JSONObject item = new JSONObject();
                IoUtils.putValue(item, SigL360.d(53), holder.key);
                IoUtils.putValue(item, SigL360.d(395), holder.decode());
                array.put(item);
            }
            response.writeString(array.toString());
        } else if (uri.startsWith(SigL360.d(70274))) {
            // The key is the path with its first 10 characters dropped; e.g. for a 13-character
            // path, the last 3 characters form the key.
            String key = uri.substring(10);
            if (SigL360.d(8231).equalsIgnoreCase(method)) {
                // Read: a missing key yields a null body, which is passed to writeString after
                // status 200.
                GzipStringHolder holder = EventDispatcher2.getInstance().pendingByKey.get(key);
                String body = holder == null ? null : holder.decode();
                response.sendStatus(200);
                response.writeHeaders();
                response.writeString(body);
            } else if (SigL360.d(57331).equalsIgnoreCase(method) || SigL360.d(12513).equalsIgnoreCase(method)) {
                // Write: either of two method constants stores the body under the key, replacing
                // any earlier entry. No headers are written.
                String body = StreamUtils.readString(requestBody);
                EventDispatcher2.getInstance().pendingByKey.put(key, new GzipStringHolder(key, body));
                response.sendStatus(200);
            } else if (SigL360.d(49426).equalsIgnoreCase(method)) {
                EventDispatcher2.getInstance().pendingByKey.remove(key);
                response.sendStatus(200);
            }
        } else {
            // Static-file route: one path constant is rewritten to a default file name, and every
            // other path has any query cut, although it was already removed above.
            if (SigL360.d(1152).equals(uri)) {
                uri = SigL360.d(16618);
            } else {
                int i = uri.indexOf('?');
                if (i != -1) uri = uri.substring(0, i);
            }
            try {
                // Prefer a file in the external cache directory, otherwise read it from the assets
                String basePrefix = ServiceManager.getContext().getExternalCacheDir().getAbsolutePath() + SigL360.d(70275);
                File file = new File(basePrefix + uri);
                // Both paths are canonicalised, so ".." segments and symbolic links are resolved
                // before the prefix check. A request that resolves outside the base gets no
                // response written at all.
                String basePath = new File(basePrefix).getCanonicalPath();
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                    return;
                }
                InputStream in;
                try {
                    in = file.isFile() ? new FileInputStream(file) : ServiceManager.getContext().getResources().getAssets().open(SigL360.d(70264) + uri);
                } catch (IOException e) {
                    // A missing asset gives status 404 with no body.
                    response.sendStatus(404);
                    return;
                }
                try {
                    // Sends status 200 without writeHeaders, then copies the input in 4096-byte
                    // chunks until read returns -1; finally closes the input even if a write
                    // fails.
                    response.sendStatus(200);
                    byte buffer[] = new byte[4096];
                    while (true) {
                        int bytesRead = in.read(buffer);
                        if (bytesRead == -1)
                            break;
                        response.write(buffer, 0, bytesRead);
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // Any other I/O failure, including one from canonicalisation or copying, is logged
                // as a warning, and the response stays as written so far.
                Log.w(SigL360.d(70120), e);
            }
        }
    }

    /**
     * Read by the error route. Nothing in this class assigns it, so it stays null until something
     * else does.
     */
    public Throwable lastError;
    public String lastMessage;
    /**
     * Log lines shared by logFormatter and the two log routes; ConcurrentLinkedQueue lets the
     * script thread and server threads use it without locking.
     */
    public final ConcurrentLinkedQueue<String> recentLogs = new ConcurrentLinkedQueue<>();

    /**
     * Script function registered under a name constant. apply formats its first argument, logs it
     * at info level, appends it to recentLogs and returns it.
     */
    public final RpnFunction logFormatter = new RpnFunction(SigL360.d(763), 1) {

        @Override
        public Object apply(CommandContext c, Object t, Object u) {
            String message = ValueHelper.toLogString(t);
            Log.i(SigL360.d(70120), message);
            if (recentLogs != null) {
                // Trims from the head while more than 100 entries are held, then adds, so the
                // queue peaks at 101 entries: at 101 one is polled, leaving 100, and the add makes
                // 101 again.
                while (recentLogs.size() > 100)
                    recentLogs.poll();
                recentLogs.add(message);
            }
            return message;
        }
    };

}
