package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.i.hh;

import java.lang.reflect.Field;

/** Puts a touch wrapper (hh) in front of a view's own touch listener, once. */
public final class TouchHooks {
    private TouchHooks() {
    }

    public static void attach(View view, hh.c callback) {
        View.OnTouchListener current = currentListener(view);
        if (!(current instanceof hh)) {
            view.setOnTouchListener(new hh(current, callback));
        }
    }

    private static View.OnTouchListener currentListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnTouchListener");
            listenerField.setAccessible(true);
            return (View.OnTouchListener) listenerField.get(info);
        } catch (Throwable unreadable) {
            return null;
        }
    }
}
