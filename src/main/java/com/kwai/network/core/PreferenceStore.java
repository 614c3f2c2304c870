/*
 * Keeps a time-stamped history of values per key in SharedPreferences. Each key holds a JSON array
 * of entries, and each entry has a timestamp in seconds, a sequence number and a value. query
 * decodes the array, filter trims it by count, age and sequence, and saveEntries writes it back,
 * while put replaces the history with a single entry. registerCommands exposes these operations as
 * RPN functions and adds a factory that binds prefixed names to a stored value or a path inside
 * it. New entries are appended at the end, so filter treats the array as oldest first.
 */
package com.kwai.network.core;

import android.content.SharedPreferences;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outlined.helpers.BuilderConcat;
import evbelor.vfito.MessageFormatter;
import outlined.helpers.StringConcat;

public class PreferenceStore {
    /**
     * Shared zero-length result. filter returns it when every entry is dropped, and it is also
     * used when a key has nothing stored.
     */
    public static final StoredEntry[] EMPTY_ENTRIES;
    /**
     * Fixed for the life of this instance: one more than the int stored under a decoded key, or 1
     * when none is stored. Every entry this instance writes gets this same number.
     */
    public final int nextSeq;
    public final SharedPreferences prefs;
    public volatile boolean initialized;

    public PreferenceStore(final SharedPreferences prefs) {
        this.prefs = prefs;
        this.nextSeq = 1 + prefs.getInt(StringDecoder.d(2700), 0);
    }

    /**
     * Epoch seconds, the unit of StoredEntry.timestamp and of the age limit in filter.
     */
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Maps entries to their values in the same order and returns them in a new mutable list.
     */
    public static List extractValues(final List<StoredEntry> list) {
        final ArrayList<Object> values = new ArrayList<Object>();
        final Iterator<StoredEntry> iterator = list.iterator();
        while (iterator.hasNext()) {
            values.add(iterator.next().value);
        }
        return values;
    }

    /**
     * A count limit of 1 keeps only the last, newest entry. The result is null when the key is
     * missing, unparsable or empty.
     */
    public StoredEntry getEntry(final String s) {
        final List<StoredEntry> query = this.query(s, 0, 0, 1);
        if (query.isEmpty()) {
            return null;
        }
        return query.get(0);
    }

    /**
     * Tags Long, Float and Double with a prefix so that query can restore the numeric type after
     * the JSON round trip; other values go into the JSON unchanged.
     */
    public final Object encodeValue(final Object o) {
        if (o instanceof Long) {
            return StringConcat.concat(StringDecoder.d(2701), o);
        }
        if (o instanceof Float) {
            return StringConcat.concat(StringDecoder.d(2702), o);
        }
        if (o instanceof Double) {
            return StringConcat.concat(StringDecoder.d(2703), o);
        }
        return o;
    }

    /**
     * The arguments after the key are the age limit in seconds, the sequence window and the count
     * limit, all passed on to filter; a value of zero or less turns that limit off. A missing key
     * or malformed JSON yields an empty list, and the list from Arrays.asList has a fixed size.
     */
    public List<StoredEntry> query(final String s, final int n, final int n2, final int n3) {
        final String string = this.prefs.getString(s, null);
        if (string == null) {
            return new ArrayList<StoredEntry>();
        }
        try {
            final JSONArray jsonArray = new JSONArray(string);
            final StoredEntry[] array = new StoredEntry[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final StoredEntry storedEntry = new StoredEntry();
                // A missing or mistyped field throws JSONException, which discards the result for
                // the whole key rather than for one entry.
                storedEntry.timestamp = jsonObject.getLong(StringDecoder.d(37));
                storedEntry.sequence = jsonObject.getInt(StringDecoder.d(2704));
                Object o = jsonObject.get(StringDecoder.d(1211));
                if (o instanceof String) {
                    final String s2 = (String) o;
                    try {
                        if (s2.startsWith(StringDecoder.d(2701))) {
                            // substring(4) skips the type prefix, so each prefix written by
                            // encodeValue must be four characters long.
                            o = Long.parseLong(s2.substring(4));
                        }
                        else if (s2.startsWith(StringDecoder.d(2702))) {
                            o = Float.parseFloat(s2.substring(4));
                        }
                        else if (s2.startsWith(StringDecoder.d(2703))) {
                            o = Double.parseDouble(s2.substring(4));
                        }
                    }
                    catch (NumberFormatException ex) {
                        // Not a number written by encodeValue, so the text stays a string.
                        o = s2;
                    }
                }
                storedEntry.value = o;
                array[i] = storedEntry;
            }
            return Arrays.asList(this.filter(array, n, n2, n3));
        }
        catch (JSONException ex) {
            return new ArrayList<StoredEntry>();
        }
    }

    public void registerCommands(final RpnRegistry rpnRegistry) {
        // Appends a value to the key's history and trims it. The arguments are key, value, age
        // limit, sequence window and count limit. With a null value nothing is appended and the
        // call only trims. The trimmed array is saved and its values are returned.
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2705), 5) {
            @Override
            public Object evaluateArgs(final CommandContext commandContext, final Object... array) {
                final String s = (String)array[0];
                final Object value = array[1];
                final int intValue = (int)array[2];
                final int intValue2 = (int)array[3];
                final int intValue3 = (int)array[4];
                StoredEntry[] array2;
                if (PreferenceStore.this.prefs.getString(s, null) == null) {
                    array2 = PreferenceStore.EMPTY_ENTRIES;
                }
                else {
                    try {
                        // Reads every entry untrimmed, so the limits are applied once, after the
                        // append.
                        array2 = (PreferenceStore.this.query(s, 0, 0, Integer.MAX_VALUE).toArray(new StoredEntry[0]));
                    }
                    catch (Exception ex) {
                        array2 = PreferenceStore.EMPTY_ENTRIES;
                    }
                }
                StoredEntry[] array3 = array2;
                if (value != null) {
                    final StoredEntry storedEntry = new StoredEntry();
                    storedEntry.timestamp = PreferenceStore.nowSeconds();
                    storedEntry.sequence = PreferenceStore.this.nextSeq;
                    storedEntry.value = value;
                    array3 = new StoredEntry[1 + array2.length];
                    System.arraycopy(array2, 0, array3, 0, array2.length);
                    array3[array2.length] = storedEntry;
                }
                final StoredEntry[] filter = PreferenceStore.this.filter(array3, intValue, intValue2, intValue3);
                PreferenceStore.this.saveEntries(s, filter);
                return PreferenceStore.extractValues(Arrays.asList(filter));
            }
        });
        // Returns only the values of a trimmed query, taking the same four arguments as query.
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2706), 4) {
            @Override
            public Object evaluateArgs(final CommandContext commandContext, final Object... array) {
                return PreferenceStore.extractValues(PreferenceStore.this.query((String)array[0], (int)array[1], (int)array[2], (int)array[3]));
            }
        });
        // Like the previous function, but returns the StoredEntry objects so that timestamps and
        // sequences stay visible.
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2707), 4) {
            @Override
            public Object evaluateArgs(final CommandContext commandContext, final Object... array) {
                return PreferenceStore.this.query((String)array[0], (int)array[1], (int)array[2], (int)array[3]);
            }
        });
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2708), 1) {
            @Override
            public Object apply(final CommandContext commandContext, final Object o, final Object o2) {
                return PreferenceStore.this.getValue((String)o);
            }
        });
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2709), 1) {
            @Override
            public Object apply(final CommandContext commandContext, final Object o, final Object o2) {
                return PreferenceStore.this.getEntry((String)o);
            }
        });
        // Overwrites the key's history with one entry, or removes the key when the value is null.
        // Always returns 1.
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2710), 2) {
            @Override
            public Object apply(final CommandContext commandContext, final Object o, final Object o2) {
                PreferenceStore.this.put((String)o, o2);
                return 1;
            }
        });
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2711), 1) {
            @Override
            public Object apply(final CommandContext commandContext, final Object o, final Object o2) {
                PreferenceStore.this.remove2((String)o);
                return 1;
            }
        });
        // Replaces the history with the given list, or removes the key when the list is null or
        // empty. The elements must be StoredEntry objects, or toArray throws ArrayStoreException.
        rpnRegistry.addSymbol(new RpnFunction(StringDecoder.d(2712), 2) {
            @Override
            public Object apply(final CommandContext commandContext, final Object o, final Object o2) {
                final String s = (String)o;
                final List list = ValueHelper.toListView(o2);
                if (list == null || list.isEmpty()) {
                    PreferenceStore.this.remove2(s);
                }
                else {
                    PreferenceStore.this.saveEntries(s, (PreferenceStore.StoredEntry[])list.toArray(new StoredEntry[list.size()]));
                }
                return 1;
            }
        });
        // Binds names that start with a decoded prefix. After the prefix, the text up to the first
        // '.' is the key and anything after it is a path into the stored value, so a name ending
        // 'cfg.a.b' gives key 'cfg' and path 'a.b'. substring(7) assumes the prefix is seven
        // characters long.
        rpnRegistry.addFunctions(new KeyPathFactory() {
            @Override
            public int getPriority() {
                return 19;
            }

            @Override
            public NamedOption create(final String s) {
                if (s.startsWith(StringDecoder.d(2691)) && s.length() > 7) {
                    final String substring = s.substring(7);
                    final int index = substring.indexOf(46);
                    if (index < 0) {
                        return new ValueBinding(s, substring, null);
                    }
                    return new ValueBinding(s, substring.substring(0, index), substring.substring(index + 1));
                }
                else {
                    return null;
                }
            }
        });
    }

    /**
     * Unlike the first registered function, this drops all earlier entries for the key. A null
     * value removes the key.
     */
    public void put(final String s, final Object o) {
        if (o == null) {
            this.prefs.edit().remove(s).apply();
        }
        else {
            final StoredEntry storedEntry = new StoredEntry();
            storedEntry.timestamp = nowSeconds();
            storedEntry.sequence = this.nextSeq;
            storedEntry.value = o;
            this.saveEntries(s, new StoredEntry[] { storedEntry });
        }
    }

    /**
     * Writes asynchronously through apply(). If any entry fails to serialize, nothing is written
     * and the old history stays.
     */
    public void saveEntries(final String s, final StoredEntry[] array) {
        try {
            final JSONArray jsonArray = new JSONArray();
            final StoredEntry[] array2 = array;
            final int length = array2.length;
            int i = 0;
            while (i < length) {
                final StoredEntry storedEntry = array2[i];
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.d(37), storedEntry.timestamp);
                jsonObject.put(StringDecoder.d(2704), storedEntry.sequence);
                jsonObject.put(StringDecoder.d(1211), this.encodeValue(storedEntry.value));
                jsonArray.put(jsonObject);
                ++i;
            }
            this.prefs.edit().putString(s, jsonArray.toString()).apply();
        }
        catch (JSONException ex) {
            return;
        }
    }

    /**
     * Returns the suffix of entries to keep, scanning from the front for the first entry that
     * passes both limits. Example: with 10 entries and a count limit of 3, the scan starts at
     * index 7. With an age limit of 60 and the time at 1000, entries stamped before 940 are
     * skipped. With a window of 2 and nextSeq 5, only sequence numbers above 3 pass. Entries after
     * the first passing one are kept even if they fail, which is why the array must be oldest
     * first.
     */
    public StoredEntry[] filter(final StoredEntry[] array, final int n, final int n2, final int n3) {
        final int length = array.length;
        int n6;
        if (n3 > 0 && n3 < length) {
            n6 = length - n3;
        }
        else {
            n6 = 0;
        }
        if (n > 0 || n2 > 0) {
            final long n7 = nowSeconds() - n;
            final int n8 = this.nextSeq - n2;
            for (; n6 < length; ++n6) {
                final StoredEntry storedEntry = array[n6];
                if ((n <= 0 || storedEntry.timestamp >= n7) && (n2 <= 0 || storedEntry.sequence > n8)) {
                    break;
                }
            }
        }
        // When nothing is dropped, the caller gets the same array instance back, not a copy.
        if (n6 == 0) {
            return array;
        }
        if (n6 == length) {
            return PreferenceStore.EMPTY_ENTRIES;
        }
        final StoredEntry[] array2 = new StoredEntry[length - n6];
        System.arraycopy(array, n6, array2, 0, array2.length);
        return array2;
    }

    public Object getValue(final String s) {
        final StoredEntry entry = this.getEntry(s);
        if (entry == null) {
            return null;
        }
        return entry.value;
    }

    public void remove2(final String s) {
        this.prefs.edit().remove(s).apply();
    }

    static {
        EMPTY_ENTRIES = new StoredEntry[0];
    }

    /**
     * Makes a prefixed name readable and writable. evaluate reads the latest value for the key,
     * then follows the sub-path if there is one.
     */
    public class ValueBinding extends NamedOption
    {
        public final String key;
        public final String subPath;

        public ValueBinding(final String s, final String key, final String subPath) {
            super(s);
            this.key = key;
            this.subPath = subPath;
        }

        @Override
        public Object evaluate(final CommandContext commandContext, final Object o) {
            return ValueHelper.getPathValue(PreferenceStore.this.getValue(this.key), this.subPath);
        }

        /**
         * Stores o as the new value. With a sub-path, the current value is reused only if it is a
         * JSONObject; otherwise a fresh JSONObject is started. Either way, put keeps just this one
         * entry.
         */
        @Override
        public void onError(final CommandContext commandContext, final Object o) {
            if (this.subPath == null) {
                PreferenceStore.this.put(this.key, o);
            }
            else {
                Object o2;
                if (!((o2 = PreferenceStore.this.getValue(this.key)) instanceof JSONObject)) {
                    o2 = new JSONObject();
                }
                ValueHelper.setPath(o2, this.subPath, o);
                PreferenceStore.this.put(this.key, o2);
            }
        }
    }

    /**
     * One element of a history. getPath exposes sequence, timestamp and value under decoded names,
     * and a decoded prefix reaches inside the value.
     */
    public static class StoredEntry implements PathAccessible
    {
        public long timestamp;
        public int sequence;
        public Object value;

        @Override
        public boolean canSetPath() {
            return true;
        }

        @Override
        public Object getPath(final String s) {
            if (s.equals(StringDecoder.d(2692))) {
                return this.sequence;
            }
            if (s.equals(StringDecoder.d(54))) {
                return this.timestamp;
            }
            if (s.equals(StringDecoder.d(1148))) {
                return this.value;
            }
            if (s.startsWith(StringDecoder.d(2693))) {
                // substring(6) strips the path prefix, so that prefix must be six characters long.
                return ValueHelper.getPathValue(this.value, s.substring(6));
            }
            return null;
        }

        /**
         * Only the value, or a path inside it, can be written. Any other name throws
         * IllegalArgumentException.
         */
        @Override
        public void setPath(final String s, final Object value) {
            if (StringDecoder.d(1148).equals(s)) {
                this.value = value;
                return;
            }
            if (s != null && s.startsWith(StringDecoder.d(2693))) {
                ValueHelper.setPath(this.value, s.substring(6), value);
                return;
            }
            throw new IllegalArgumentException(MessageFormatter.format(StringDecoder.d(2694), s, StringDecoder.d(2695)));
        }

        @Override
        public String toString() {
            return BuilderConcat.appendAndBuild(new StringBuilder().append(StringDecoder.d(2696)).append(this.timestamp).append(StringDecoder.d(2697)).append(this.sequence).append(StringDecoder.d(2698)), this.value, StringDecoder.d(1140));
        }
    }
}
