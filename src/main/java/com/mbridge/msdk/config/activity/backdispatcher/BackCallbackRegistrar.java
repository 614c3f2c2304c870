/*
 * Forwards system back gestures to a BackPressListener through the window's
 * OnBackInvokedDispatcher on API 33 and later. On older versions both methods do nothing. Register
 * and unregister share the backCallback field.
 */
package com.mbridge.msdk.config.activity.backdispatcher;

import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.SigL360;

public class BackCallbackRegistrar {

    /**
     * Holds only the most recently registered callback. Registering twice overwrites the
     * reference.
     */
    OnBackInvokedCallback backCallback;

    public void unregisterBackCallback(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (window == null) return;
            try {
                window.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
                // The field is cleared only after the dispatcher accepts the unregistration. A
                // failure is logged instead.
                backCallback = null;
            } catch (Throwable throwable) {
                Log.e(SigL360.d(57447), SigL360.d(57448));
            }
        }
    }

    public void registerBackCallback(Window window, BackPressListener backPressListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (window == null) return;
            if (backPressListener == null) return;
            try {
                // The lambda captures the listener and is registered at default priority.
                backCallback = () -> {
                    backPressListener.onBackPressed();
                };
                window.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
            } catch (Throwable e) {
                Log.e(SigL360.d(57447), SigL360.d(57449));
            }
        }
    }
}
