package com.mbridge.msdk.config.activity.backdispatcher;

/** Hears the system back gesture the registrar forwards. */
public interface BackPressListener {
    void onBackPressed();
}
