package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;

/** Hears the app's screens' views come and go. */
public interface ViewAttachListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
