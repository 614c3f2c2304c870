package com.brilano.sdk.core.common.nativead.impl.view.hook;

import android.app.Activity;

/** Something a mixed ad hooks onto the full-screen activity that shows it, once it is created. */
public interface ActivityHook {
    void attach(Activity activity);
}
