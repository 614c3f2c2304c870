/*
 * Builds a Dart-type event report and saves it off the caller's thread. reportDart and
 * reportDartWithExtras both end in reportDartWithData, passing null for the inputs they don't
 * take. reportDartWithData reads the clock on the calling thread, then queues a TaskExecutor task.
 * That task fills a CrashEntity with a flag, the timestamp, a memory summary and the event name,
 * runs it through EventDispatcher as CrashType.DART, merges any supplied maps into nested JSON
 * objects, and hands the JSON to ReportWriter. Errors at both stages are swallowed, so the caller
 * gets no signal; create builds the plain name-and-time holder that DartEventTable stores.
 */
package com.ralnevan.insight.dart;

import android.content.Context;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.flags.ReportWriter;
import com.ralnevan.insight.looper.LooperMonitor;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.launch.EventDispatcher;
import com.ralnevan.insight.util.ProcessMemoryInfo;

import java.util.Map;

import org.json.JSONObject;

public final class DartEvent {

    public String name;
    public long timestamp;

    public static void reportDart(final String eventName) {
        reportDartWithExtras(eventName, null, null, null);
    }

    /**
     * Passes null for filters, so no filter object is added to the report.
     */
    public static void reportDartWithExtras(final String eventName, final Map<? extends String, ? extends String> customInfo, final Map<String, String> customData, final LooperMonitor.Listener callback) {
        reportDartWithData(eventName, customInfo, customData, null, callback);
    }

    public static void reportDartWithData(final String eventName, final Map<? extends String, ? extends String> customInfo, final Map<String, String> customData, final Map<String, String> filters, final LooperMonitor.Listener callback
    ) {
        // The time is read here, before the task is queued, so the report records when it was
        // requested rather than when the executor gets round to it.
        final long timestamp = System.currentTimeMillis();
        // The outer catch covers a failed submission to the executor, so neither queuing nor the
        // task itself can throw into the caller.
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Context context = ApmContext.getContext();
                        CrashEntity oneEvent = new CrashEntity();
                        oneEvent.put(StringDecoder.decode(75145), 1);
                        oneEvent.put(StringDecoder.decode(7666), timestamp);
                        oneEvent.put(StringDecoder.decode(7648), (Object) ProcessMemoryInfo.getSummary());
                        oneEvent.put(StringDecoder.decode(184), (Object) eventName);
                        // The memory details are written straight into the entity's JSON rather
                        // than through put.
                        ProcessMemoryInfo.collectMemoryInfo(context, oneEvent.getJson());
                        EventDispatcher dispatcher = EventDispatcher.getInstance();
                        // The entity returned by dispatch replaces the local one, so the merges
                        // below and the saved report all apply to whatever object the dispatcher
                        // hands back.
                        oneEvent = dispatcher.dispatch(CrashType.DART, oneEvent);
                        // An object already stored under this key, for example one added by
                        // dispatch, is reused, so custom values merge into it instead of replacing
                        // it; customData and filters below follow the same pattern.
                        if (customInfo != null) {
                            final String testString = StringDecoder.decode(6221);
                            JSONObject obj = oneEvent.getJson().optJSONObject(testString);
                            if (obj == null) {
                                obj = new JSONObject();
                            }
                            CrashEntity.putAll(obj, customInfo);
                            oneEvent.put(testString, obj);
                        }
                        if (customData != null) {
                            final String testString3 = StringDecoder.decode(34558);
                            JSONObject obj = oneEvent.getJson().optJSONObject(testString3);
                            if (obj == null) {
                                obj = new JSONObject();
                            }
                            CrashEntity.putAll(obj, customData);
                            oneEvent.put(testString3, obj);
                        }
                        if (filters != null) {
                            final String testString5 = StringDecoder.decode(7430);
                            JSONObject obj = oneEvent.getJson().optJSONObject(testString5);
                            if (obj == null) {
                                obj = new JSONObject();
                                // The new filters object is attached before it is filled, and the
                                // same JSONObject is then filled by putAll, so the filter values
                                // still end up in the report.
                                oneEvent.put(testString5, obj);
                            }
                            CrashEntity.putAll(obj, filters);
                        }
                        ReportWriter.getInstance().saveReport(oneEvent.getJson());
                    } catch (Throwable e) {
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Only the name and the current time are set; this holder carries nothing else into the table
     * row.
     */
    public static DartEvent create(String name) {
        DartEvent event = new DartEvent();
        event.name = name;
        event.timestamp = System.currentTimeMillis();
        return event;
    }
}
