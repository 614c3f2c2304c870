package com.belrenor.deviceinfo2;

import android.content.Context;
import android.content.SharedPreferences;

import com.StringDecoder;

public abstract class PreferenceHelper {

    public static Object getPref(Context context, String key, Object defaultObj) {
        if(context == null) {
            return defaultObj;
        }
        String objS = defaultObj.getClass().getSimpleName();
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(50964), Context.MODE_PRIVATE);
        if (StringDecoder.decode(38540).equals(objS)) {
            return prefs.getString(key, (String)defaultObj);
        } else if (StringDecoder.decode(40347).equals(objS)) {
            return prefs.getInt(key, (Integer)defaultObj);
        } else if (StringDecoder.decode(38538).equals(objS)) {
            return prefs.getBoolean(key, (Boolean)defaultObj);
        } else if (StringDecoder.decode(40348).equals(objS)) {
            return prefs.getFloat(key, (Float)defaultObj);
        } else if (StringDecoder.decode(38541).equals(objS)) {
            return prefs.getLong(key, (Long)defaultObj);
        } else {
            return defaultObj;
        }
    }

    public static void putPref(Context context, String key, Object value) {
        String objS = value.getClass().getSimpleName();
        if(context == null) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(StringDecoder.decode(50964), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        if (StringDecoder.decode(38540).equals(objS)) {
            prefsPrivateEditor.putString(key, (String) value);
        } else if (StringDecoder.decode(40347).equals(objS)) {
            prefsPrivateEditor.putInt(key, (Integer) value);
        } else if (StringDecoder.decode(38538).equals(objS)) {
            prefsPrivateEditor.putBoolean(key, (Boolean) value);
        } else if (StringDecoder.decode(40348).equals(objS))  {
            prefsPrivateEditor.putFloat(key, (Float) value);
        } else if (StringDecoder.decode(38541).equals(objS)) {
            prefsPrivateEditor.putLong(key, (Long) value);
        }
        prefsPrivateEditor.apply();
    }
}
