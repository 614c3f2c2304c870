/*
 * Stores the ad SDK's persisted settings, flags, timestamps and a per-install id as typed
 * preference values, going through TypedPrefs for every read and write. Most members are paired
 * getters and setters on fixed keys in the default file, with type codes 0 int, 1 long, 3 String
 * and 4 boolean. Scoped values add a caller string to a key prefix, and a few readers look in a
 * separate file named from a caller string. The id is cached in the static field after the first
 * lookup, and reaching it is serialised on the class lock.
 */
package sg.bigo.ads.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.UUID;

import static com.StringDecoder.decode;

public final class AdPrefs {

    /**
     * In-memory copy of the per-install id; an empty value means it has not been loaded or
     * generated yet in this process.
     */
    private static String uuid = "";

    /**
     * Each of the six boolean flags reads as true until it is written, and the class only ever
     * writes false, so once cleared a flag stays false.
     */
    public static void clearFirstFlag() {
        TypedPrefs.putValue(decode(98789), false, 4);
    }

    public static boolean isSecondFlag() {
        return (Boolean) TypedPrefs.getValue(decode(98790), true, 4);
    }

    public static void clearSecondFlag() {
        TypedPrefs.putValue(decode(98790), false, 4);
    }

    public static boolean isThirdFlag() {
        return (Boolean) TypedPrefs.getValue(decode(98791), true, 4);
    }

    public static void clearThirdFlag() {
        TypedPrefs.putValue(decode(98791), false, 4);
    }

    // Fresh when the stored time lies within four hours of now.
    public static boolean isCacheFresh() {
        long time = (long) TypedPrefs.getValue(decode(98792), 0L, 1);
        // Zero is the default for a missing key, so a time that was never stored counts as stale.
        if (0 == time) return false;
        // The absolute difference also counts a stored time up to four hours in the future as
        // fresh (14400000 = 4 × 3600 × 1000 ms).
        return Math.abs(System.currentTimeMillis() - time) < 14400000L;
    }

    public static long getTimestampC() {
        return (long) TypedPrefs.getValue(decode(98793), 0L, 1);
    }

    /**
     * Called only from getOrCreateUuid, which already holds the same class lock, so the re-entrant
     * lock adds no wait and the empty check stops an id from being replaced.
     */
    private static synchronized void generateUuid() {
        if (TextUtils.isEmpty(uuid)) uuid = String.valueOf(UUID.randomUUID());
    }

    public static int getPrimaryInt() {
        return (int) TypedPrefs.getValue(decode(98794), 0, 0);
    }

    public static void setPrimaryInt(int i) {
        TypedPrefs.putValue(decode(98794), i, 0);
    }

    public static void setPrimaryLong(long value) {
        TypedPrefs.putValue(decode(98795), value, 1);
    }

    public static void setPrimaryString(String str) {
        TypedPrefs.putValue(decode(98796), str, 3);
    }

    public static void setScopedInt(String str, int i) {
        // The key is the prefix plus String.valueOf(str), so a null scope gives the suffix "null"
        // and is stored like any other scope.
        TypedPrefs.putValue(decode(98797) + String.valueOf(str), i, 0);
    }

    public static void setScopedLong(String str, long value) {
        // Uses the same scope suffix as setScopedInt, and clearStaleScope reads this time back to
        // decide when the pair is reset.
        TypedPrefs.putValue(decode(98798) + String.valueOf(str), value, 1);
    }

    public static void addPrefsListener(
        String str,
        SharedPreferences.OnSharedPreferenceChangeListener listener
    ) {
        // The file name is the caller string plus a fixed suffix, the same file that
        // getScopedValue, getScopedLabel, getScopedCount, getScopedKey and getScopedTitle read
        // from.
        android.content.SharedPreferences prefs =
            TypedPrefs.getPrefs(str + decode(20038));
        // Nothing is registered when no context has been set; the framework holds listeners
        // weakly, so the caller must keep its own reference.
        if (prefs != null) prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void setEnabledState(boolean enabled) {
        // Maps true to 1 and false to 2, leaving 0 (the getStateCode default) to mean the state
        // was never set.
        setStateCode(enabled ? 1 : 2);
    }

    public static boolean hasPrefsKey(String fileName, String key) {
        android.content.SharedPreferences prefs = TypedPrefs.getPrefs(fileName);
        // False both when the key is absent and when no context has been set.
        return prefs != null && prefs.contains(key);
    }

    public static long getPrimaryLong() {
        return (long) TypedPrefs.getValue(decode(98795), 0L, 1);
    }

    public static void setSlotA(int i) {
        TypedPrefs.putValue(decode(98799), i, 0);
    }

    public static void setCheckpointTime(long value) {
        TypedPrefs.putValue(decode(98800), value, 1);
    }

    public static void setLabel(String str) {
        TypedPrefs.putValue(decode(98801), str, 3);
    }

    public static String getPrimaryString() {
        return (String) TypedPrefs.getValue(decode(98796), "", 3);
    }

    public static void setStateCode(int i) {
        TypedPrefs.putValue(decode(98802), i, 0);
    }

    public static void setDeadline(long value) {
        TypedPrefs.putValue(decode(98803), value, 1);
    }

    public static void setToken(String str) {
        TypedPrefs.putValue(decode(98804), str, 3);
    }

    public static long getCheckpointTime() {
        return (long) TypedPrefs.getValue(decode(98800), 0L, 1);
    }

    public static void setModeA(int i) {
        TypedPrefs.putValue(decode(98805), i, 0);
    }

    public static void setStartTime(long value) {
        TypedPrefs.putValue(decode(98806), value, 1);
    }

    public static void setSessionId(String str) {
        TypedPrefs.putValue(decode(98807), str, 3);
    }

    public static long getLastSync() {
        return (long) TypedPrefs.getValue(decode(98808), 0L, 1);
    }

    public static String getScopedValue(String str) {
        try {
            // The try returns "" only when getValueIn throws, such as on a type-code mismatch; if
            // no context is set, getValueIn returns null and this method returns null.
            return (String) TypedPrefs.getValueIn(str + decode(20038), decode(15540), "", 3);
        } catch (Exception unused) {
            return "";
        }
    }

    public static void setModeB(int i) {
        TypedPrefs.putValue(decode(98809), i, 0);
    }

    public static void setCacheTime(long value) {
        TypedPrefs.putValue(decode(98792), value, 1);
    }

    public static String getScopedLabel(String str) {
        try {
            return (String) TypedPrefs.getValueIn(str + decode(20038), decode(15538), "", 3);
        } catch (Exception unused) {
            return "";
        }
    }

    public static void resetLastSync() {
        // Writes 0 instead of removing the key, so getLastSync then returns the same value as for
        // a key that was never set.
        TypedPrefs.putValue(decode(98808), 0L, 1);
    }

    public static void setModeC(int i) {
        TypedPrefs.putValue(decode(98810), i, 0);
    }

    public static void setTimestampC(long value) {
        TypedPrefs.putValue(decode(98793), value, 1);
    }

    public static int getScopedCount(String str) {
        try {
            // When getValueIn returns null because no context is set, unboxing it throws, and the
            // catch turns that into 0.
            return (int) TypedPrefs.getValueIn(str + decode(20038), decode(10667), 0, 0);
        } catch (Exception unused) {
            return 0;
        }
    }

    public static String getLabel() {
        return (String) TypedPrefs.getValue(decode(98801), "", 3);
    }

    public static void setModeD(int i) {
        TypedPrefs.putValue(decode(98811), i, 0);
    }

    public static String getToken() {
        return (String) TypedPrefs.getValue(decode(98804), "", 3);
    }

    public static String getScopedKey(String str) {
        try {
            return (String) TypedPrefs.getValueIn(str + decode(20038), decode(41640), "", 3);
        } catch (Exception unused) {
            return "";
        }
    }

    public static long getDeadline() {
        // The int 0 default is accepted because the long branch of getValueIn takes any Number and
        // widens it.
        return (long) TypedPrefs.getValue(decode(98803), 0, 1);
    }

    public static String getScopedTitle(String str) {
        try {
            return (String) TypedPrefs.getValueIn(str + decode(20038), decode(15539), "", 3);
        } catch (Exception unused) {
            return "";
        }
    }

    public static int getScopedInt(String str) {
        // Reads the counter that setScopedInt writes for the same scope string; clearStaleScope
        // resets it.
        return (int) TypedPrefs.getValue(decode(98797) + String.valueOf(str), 0, 0);
    }

    public static long getStartTime() {
        return (long) TypedPrefs.getValue(decode(98806), 0, 1);
    }

    public static String getSessionId() {
        return (String) TypedPrefs.getValue(decode(98807), "", 3);
    }

    // Resets the scoped counter and time once the stored time is no longer today.
    public static void clearStaleScope(String str) {
        long time = (long) TypedPrefs.getValue(decode(98798) + String.valueOf(str), 0, 1);
        // A time of 0 means never set or already reset, so it is skipped; for example, a time
        // stored yesterday fails DateUtils.isToday and both values drop to 0, while one stored
        // today keeps the count.
        if (time > 0 && !DateUtils.isToday(time)) {
            // Only the key suffix for this scope is touched, so other scopes keep their own
            // counts.
            setScopedInt(str, 0);
            setScopedLong(str, 0L);
        }
    }

    public static int getSlotA() {
        return (int) TypedPrefs.getValue(decode(98799), 0, 0);
    }

    public static int getStateCode() {
        return (int) TypedPrefs.getValue(decode(98802), 0, 0);
    }

    public static int getModeA() {
        return (int) TypedPrefs.getValue(decode(98805), 0, 0);
    }

    public static int getModeB() {
        return (int) TypedPrefs.getValue(decode(98809), 0, 0);
    }

    public static int getModeC() {
        return (int) TypedPrefs.getValue(decode(98810), 0, 0);
    }

    public static int getModeD() {
        return (int) TypedPrefs.getValue(decode(98811), 0, 0);
    }

    public static boolean isPromptNeeded() {
        // Any of modes B, C or D set to 2 is enough on its own.
        boolean anyModeTwo = getModeB() == 2 || getModeC() == 2 || getModeD() == 2;
        boolean modeATwo = getModeA() == 2;
        // Mode A counts only while slot A is 0; for example, mode A 2 with slot A 0 gives true,
        // but mode A 2 with slot A 5 and the others 0 gives false.
        boolean slotEmptyWithModeA = (getSlotA() == 0 && modeATwo);
        return anyModeTwo || slotEmptyWithModeA;
    }

    // Returns the cached id, else the stored one, else a new random one that is then stored.
    public static synchronized String getOrCreateUuid() {
        // The class lock is held for the whole call, so the read, generation and store run once.
        if (!TextUtils.isEmpty(uuid)) return uuid;
        // The id lives in its own file and key, not in the default file the other members use;
        // when no context is set this yields null, which the next check treats as empty.
        uuid = (String) TypedPrefs.getValueIn(decode(98812), decode(98813), "", 3);
        if (TextUtils.isEmpty(uuid)) {
            try {
                generateUuid();
                // Any Throwable from generation or storing is swallowed, so the caller always gets
                // a string, possibly empty.
                if (!TextUtils.isEmpty(uuid)) {
                    // If this write fails it is only logged inside putValueIn, and the id then
                    // lasts only for the process, so a new one is made after a restart.
                    TypedPrefs.putValueIn(decode(98812), decode(98813), uuid, 3);
                }
            } catch (Throwable unused) {
            }
        }
        return uuid;
    }

    public static boolean isFourthFlag() {
        return (Boolean) TypedPrefs.getValue(decode(98814), true, 4);
    }

    public static void clearFourthFlag() {
        TypedPrefs.putValue(decode(98814), false, 4);
    }

    public static boolean isFifthFlag() {
        return (Boolean) TypedPrefs.getValue(decode(98815), true, 4);
    }

    public static void clearFifthFlag() {
        TypedPrefs.putValue(decode(98815), false, 4);
    }

    public static boolean isSixthFlag() {
        return (Boolean) TypedPrefs.getValue(decode(98816), true, 4);
    }

    public static void clearSixthFlag() {
        TypedPrefs.putValue(decode(98816), false, 4);
    }

    public static boolean isFirstFlag() {
        // Reads the same key that clearFirstFlag writes false to.
        return (Boolean) TypedPrefs.getValue(decode(98789), true, 4);
    }
}
