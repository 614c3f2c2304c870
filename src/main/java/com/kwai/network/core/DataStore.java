package com.kwai.network.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/** A page's key/value variables (a data event writes one; the page's release clears them). */
public class DataStore {
    /** The SDK's one shared store, which AsyncLoadTask loads and clears on its executor. */
    public static final DataStore instance = new DataStore();

    // A plain file name of the project's own: the tree names none for the shared store's file.
    private static final String SHARED_FILE = "kwai_data_store";

    public final Map<String, String> values = new HashMap<>();

    /** Reads the values kept in the shared store's file into values. */
    public synchronized void load() {
        SharedPreferences prefs = sharedFile();
        if (prefs == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    /** Drops the loaded values (the cache of the file, which stays). */
    public synchronized void clear() {
        values.clear();
    }

    private static SharedPreferences sharedFile() {
        Context context = ServiceManager.getContext();
        return context == null ? null : context.getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Folds one value rule of a check (ResourceCheckTask) into initial, as RuleEvaluator.evaluate
     * folds a record rule: the rule's header names a variable and the value to compare with; a
     * missing variable gives false. Types 1 and 2 test equal and not equal; 3 to 6 compare as
     * numbers (below, above, not above, not below) and give false when either is not a number.
     * Modes 2 and 3 AND the test into initial, other modes OR it; unknown types return initial.
     */
    public boolean evaluate(Map<String, String> map, int mode, boolean initial, SyncRequest request) {
        DataPacket rule = request.header;
        if (rule == null || TextUtils.isEmpty(rule.name) || !map.containsKey(rule.name)) {
            return false;
        }
        String stored = map.get(rule.name);
        boolean matched;
        switch (request.type) {
            case 1:
                matched = TextUtils.equals(stored, rule.value);
                break;
            case 2:
                matched = !TextUtils.equals(stored, rule.value);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                matched = compareNumbers(stored, rule.value, request.type);
                break;
            default:
                return initial;
        }
        return (mode == 2 || mode == 3) ? initial && matched : initial || matched;
    }

    private static boolean compareNumbers(String stored, String target, int type) {
        double left;
        double right;
        try {
            left = Double.parseDouble(stored);
            right = Double.parseDouble(target);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        switch (type) {
            case 3:
                return left < right;
            case 4:
                return left > right;
            case 5:
                return left <= right;
            default:
                return left >= right;
        }
    }
}
