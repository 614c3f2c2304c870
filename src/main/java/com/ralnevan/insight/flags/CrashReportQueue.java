/*
 * Holds a static queue of pending reports and a CrashReport view that reads crash fields out of a
 * report's JSON. submit acts only while the queue exists and has entries: it builds a CrashReport,
 * drains the queue and then sets it to null, so every later call returns at once.
 */
package com.ralnevan.insight.flags;

import com.SigL360;
import com.ralnevan.insight.CrashType;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CrashReportQueue {
    private static ConcurrentLinkedQueue<CrashReportQueue> pending = new ConcurrentLinkedQueue<>();

    public static void submit(CrashType crashType, JSONObject jsonObject) {
        if (pending != null && !pending.isEmpty()) {
            new CrashReport(jsonObject, crashType);
            while (!pending.isEmpty()) {
                pending.poll();
            }

            pending = null;
        }

    }

    public static final class CrashReport {
        private CrashType crashType;
        private JSONObject data;
        private JSONObject extra;

        /**
         * A LAUNCH report keeps its fields in the first object of an array under the key that
         * getStackTrace also reads, so launch JSON without that array makes this throw
         * NullPointerException; extra is always read from the outer object.
         */
        public CrashReport(JSONObject data, CrashType crashType) {
            this.crashType = crashType;
            if (crashType == CrashType.LAUNCH) {
                this.data = ((JSONArray) data.opt(SigL360.d(184))).optJSONObject(0);
            } else {
                this.data = data;
            }

            this.extra = data.optJSONObject(SigL360.d(699));
        }

        public final long getCrashTime() {
            return this.data.optLong(SigL360.d(2735), -1L);
        }

        /** The logs of a report are kept under its thread and tagged with its type. */
        public final String getLogKey() {
            return getThreadName();
        }

        public final String getLogTag() {
            return this.crashType.name();
        }

        public final String getThreadName() {
            return this.data.optString(SigL360.d(7649), null);
        }

        public final long getPid() {
            // optInt falls back to -1, widened to a long -1 when the field is absent.
            return (long) this.data.optInt(SigL360.d(34568), -1);
        }

        public final String getStackTrace() {
            // Picks the key by the enum's ordinal: position 0 reads one field, positions 1 and 2
            // read the same field, and any later type yields null.
            switch (this.crashType.ordinal()) {
                case 0:
                    return this.data.optString(SigL360.d(13162), null);
                case 1:
                    return this.data.optString(SigL360.d(184), null);
                case 2:
                    return this.data.optString(SigL360.d(184), null);
                default:
                    return null;
            }
        }
    }
}
