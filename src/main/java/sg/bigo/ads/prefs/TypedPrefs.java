/*
 * Wraps Android SharedPreferences with type-coded reads and writes, taking the application context
 * from a static field that must be set before any access. Writes go from openEditor through
 * putTyped and then to EditorCommit, and any exception along that path is logged and the write
 * dropped. Reads map the type code to a branch that falls back to the caller's default, and
 * numeric and boolean branches also parse values that were stored as strings. Without a context,
 * reads return null and writes do nothing.
 */
package sg.bigo.ads.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

import static com.StringDecoder.decode;

public final class TypedPrefs {

    /**
     * Set from outside; every access reads it again, so a context set later takes effect on the
     * next call.
     */
    public static Context context;

    public static SharedPreferences getPrefs(String str) {
        Context context = TypedPrefs.context;
        if (context == null) {
            sg.bigo.ads.log.AdLogger.log(0, decode(98817), decode(98818));
            return null;
        }
        // MODE_PRIVATE keeps each file readable only by this app; the same file name returns the
        // same file on each call.
        return context.getSharedPreferences(str, Context.MODE_PRIVATE);
    }

    // Type codes: 0 int, 1 long, 2 float, 3 String, 4 boolean, 5 string set.
    private static <T> void putTyped(SharedPreferences.Editor editor, String str, T t, int i) {
        // A null editor (no context) makes this a no-op; a value that does not fit the type code
        // throws before anything is put, and an unknown code writes nothing.
        if (editor != null) {
            if (i == 0) {
                if (t instanceof Number) {
                    // Numbers are narrowed to the code's type, so a long passed under code 0 keeps
                    // only its low 32 bits.
                    editor.putInt(str, ((Number) t).intValue());
                } else {
                    throw new NumberFormatException();
                }
            } else if (i == 1) {
                if (t instanceof Number) {
                    editor.putLong(str, ((Number) t).longValue());
                } else {
                    throw new NumberFormatException();
                }
            } else if (i == 2) {
                if (t instanceof Number) {
                    editor.putFloat(str, ((Number) t).floatValue());
                } else {
                    throw new NumberFormatException();
                }
            } else if (i == 3) {
                // Null is allowed for strings and string sets; the framework treats a put of null
                // like removing the key.
                if (t == null || (t instanceof String)) {
                    editor.putString(str, (String) t);
                } else {
                    throw new ClassCastException();
                }
            } else if (i == 4) {
                if (t instanceof Boolean) {
                    editor.putBoolean(str, (Boolean) t);
                } else {
                    throw new ClassCastException();
                }
            } else if (i == 5) {
                if (t == null || (t instanceof Set)) {
                    editor.putStringSet(str, (Set) t);
                } else {
                    throw new ClassCastException();
                }
            }
        }
    }

    public static <T> void putValue(String str, T t, int i) {
        // Every key written without a file name shares this one default file, which getValue
        // reads.
        putValueIn(decode(98819), str, t, i);
    }

    public static <T> void putValueIn(String fileName, String key, T value, int typeCode) {
        try {
            SharedPreferences.Editor editor = openEditor(fileName);
            // A type mismatch throws here and skips the commit below, so the catch logs it and
            // leaves the file unchanged.
            putTyped(editor, key, value, typeCode);
            // The holder is set up before apply each time, so the commit path needs no separate
            // setup call.
            EditorCommit.Holder.init();
            EditorCommit.Holder.Applier.apply(editor);
        } catch (Exception e) {
            sg.bigo.ads.log.AdLogger.log(0, decode(98817),
                    Log.getStackTraceString(e));
        }
    }

    public static boolean isInitialized() {
        return context != null;
    }

    private static SharedPreferences.Editor openEditor(String str) {
        try {
            // With no context getPrefs returns null, and the resulting NullPointerException is
            // caught here, logged, and turned into a null editor.
            return getPrefs(str).edit();
        } catch (Exception e) {
            sg.bigo.ads.log.AdLogger.log(0, decode(98817),
                    Log.getStackTraceString(e));
            return null;
        }
    }

    public static <T> Object getValue(String str, T t, int i) {
        // Reads from the same default file that putValue writes.
        return getValueIn(decode(98819), str, t, i);
    }

    // Type codes as in putTyped; numbers and booleans stored as strings are parsed.
    public static <T> Object getValueIn(String fileName, String key, T defaultValue, int typeCode) {
        SharedPreferences prefs = getPrefs(fileName);
        if (prefs != null) {
            if (typeCode == 0) {
                if (defaultValue instanceof Number) {
                    int intValue = ((Number) defaultValue).intValue();
                    // getAll copies every entry in the file on each call; a stored value of
                    // another type, such as a Long under code 0, leaves the default in place.
                    Object obj = prefs.getAll().get(key);
                    if (obj instanceof Integer) {
                        intValue = (int) ((Integer) obj);
                    } else if (obj instanceof String) {
                        try {
                            // A string such as "42" yields 42, while "abc" throws, which is
                            // ignored so the default stays.
                            intValue = Integer.parseInt((String) obj);
                        } catch (Exception ignored) {
                        }
                    }
                    return intValue;
                }
                throw new NumberFormatException();
            } else if (typeCode == 1) {
                if (defaultValue instanceof Number) {
                    long longValue = ((Number) defaultValue).longValue();
                    Object obj = prefs.getAll().get(key);
                    if (obj instanceof Long) {
                        longValue = (long) ((Long) obj);
                    } else if (obj instanceof String) {
                        try {
                            longValue = Long.parseLong((String) obj);
                        } catch (Exception ignored) {
                        }
                    }
                    return longValue;
                }
                throw new NumberFormatException();
            } else if (typeCode == 2) {
                if (defaultValue instanceof Number) {
                    float floatValue = ((Number) defaultValue).floatValue();
                    Object obj = prefs.getAll().get(key);
                    if (obj instanceof Float) {
                        floatValue = (float) ((Float) obj);
                    } else if (obj instanceof String) {
                        try {
                            floatValue = Float.parseFloat((String) obj);
                        } catch (Exception ignored) {
                        }
                    }
                    return floatValue;
                }
                throw new NumberFormatException();
            } else if (typeCode == 3) {
                if (defaultValue == null || (defaultValue instanceof String)) {
                    try {
                        // getString throws ClassCastException when the key holds a non-string, and
                        // that case returns null, not the default.
                        return prefs.getString(key, (String) defaultValue);
                    } catch (ClassCastException ignored) {
                        return null;
                    }
                } else {
                    throw new ClassCastException();
                }
            } else if (typeCode == 4) {
                if (defaultValue instanceof Boolean) {
                    boolean booleanValue = (Boolean) defaultValue;
                    Object obj = prefs.getAll().get(key);
                    if (obj instanceof Boolean) {
                        booleanValue = (boolean) ((Boolean) obj);
                    } else if (obj instanceof String) {
                        try {
                            // parseBoolean never throws: "true" in any letter case gives true and
                            // any other string gives false.
                            booleanValue = Boolean.parseBoolean((String) obj);
                        } catch (Exception ignored) {
                        }
                    }
                    return booleanValue;
                }
                throw new ClassCastException();
            } else if (typeCode == 5) {
                if (defaultValue == null || (defaultValue instanceof Set)) {
                    return prefs.getStringSet(key, (Set) defaultValue);
                }
                throw new ClassCastException();
            }
        }
        // Reached when no context is set or the type code is not 0 to 5.
        return null;
    }
}
