/*
 * Visibility helpers for Android views. One checks whether the device keyguard is locked. Another
 * checks whether a view sits in a window whose layout type is one of a fixed set. A state field is
 * refreshed from the app-wide state held by ContextHolder.
 */
package sg.bigo.ads.visibility;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.StringDecoder;

import sg.bigo.ads.app.ContextHolder;

public final class ViewVisibility {

    /**
     * Starts at STATE_NONE. refreshState writes it and also returns it.
     */
    public int state;

    public static int STATE_NONE = 0;
    public static int STATE_ACTIVE = 1;
    public static int STATE_PARTIAL = 2;
    public static int STATE_HIDDEN = 3;
    public static int STATE_PAUSED = 4;
    public static int STATE_DESTROYED = 5;

    public ViewVisibility() {
        this.state = STATE_NONE;
    }

    public static boolean isKeyguardLocked(View view) {
        if (view == null) {
            return false;
        }
        // A missing KeyguardManager or any exception during lookup is treated as not locked.
        try {
            Context context = view.getContext();
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.decode(11294));
            if (keyguardManager != null) {
                return keyguardManager.isKeyguardLocked();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isOverlayWindow(View view) {
        if (view == null) {
            return false;
        }
        WindowManager.LayoutParams params = null;
        View current = view;

        // Walk up the hierarchy until the window's own layout params are found.
        while (true) {
            // Stops at the first view up the chain whose layout params are window params. If a
            // parent that is not a View is reached first, params stays null and the method returns
            // false.
            ViewGroup.LayoutParams layoutParams = current.getLayoutParams();
            if (layoutParams instanceof WindowManager.LayoutParams) {
                params = (WindowManager.LayoutParams) layoutParams;
                break;
            }

            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            current = (View) parent;
        }

        if (params == null) {
            return false;
        }

        // True only when the window type equals one of these six values.
        return params.type == 2002
                || params.type == 2003
                || params.type == 2006
                || params.type == 2007
                || params.type == 2010
                || params.type == 2038;
    }

    public final int refreshState() {
        // App state 1 maps to STATE_ACTIVE, 2 to STATE_PAUSED, and anything else to STATE_NONE.
        // This method never assigns the other STATE_ constants.
        switch (ContextHolder.getAppState()) {
            case 1:
                this.state = STATE_ACTIVE;
                break;
            case 2:
                this.state = STATE_PAUSED;
                break;
            default:
                this.state = STATE_NONE;
                break;
        }
        return this.state;
    }
}
