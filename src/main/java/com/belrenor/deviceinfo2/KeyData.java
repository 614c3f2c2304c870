package com.belrenor.deviceinfo2;

/**
 * The shared char table CommonUtils.buildKeyChars cuts reflection names from: the words at
 * [0,7), [7,14), [14,16), [16,19) and [19,26), joined by its own '.' and name tables.
 */
public abstract class KeyData {
    public static final char[] chars = "androidcontentpmgetContext".toCharArray();

    /** A value the SDK keeps under a name (the template bridge's type-4 resource query): its stored preference. */
    public static String read(String name) {
        return com.belrenor.prefs.PrefsStore.getInstance().getPref(name);
    }
}
