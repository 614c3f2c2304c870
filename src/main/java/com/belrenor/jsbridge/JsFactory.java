package com.belrenor.jsbridge;

import android.app.Activity;

/** The JS modules' factory of an activity that shows a template ad (its containers get it through setJSFactory). */
public final class JsFactory {
    public final Activity activity;

    public JsFactory(Activity activity) {
        this.activity = activity;
    }
}
