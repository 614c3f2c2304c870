/*
 * Casts an object to WindowInsetsAnimationControlListener; a wrong type throws ClassCastException,
 * while null passes through as null.
 */
package evbelor.vfito;

import android.view.WindowInsetsAnimationControlListener;

public final class InsetsListenerCast {
    public static WindowInsetsAnimationControlListener asInsetsListener(Object listener) {
        return (WindowInsetsAnimationControlListener) listener;
    }
}
