package com.jalrilio.duanju.widget.softkeyboard;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.StringDecoder;
import com.jalrilio.duanju.app.AppApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ability：Soft keyboard assistant
 * Target：Used for popped up concealment
 *
 */
public class KeyboardHelperUtil {
    public static KeyboardHelperUtil instance;

    public KeyboardHelperUtil() {}

    /**
     * Created on the first call. Later calls return the same instance.
     */
    public static KeyboardHelperUtil getInstance() {
        if (null == instance) {
            instance = new KeyboardHelperUtil(0);
        }
        return instance;
    }

    /**
     * providing keyboard
     * @param focusedView the EditText to focus and show the keyboard for
     */
    public void showKeyboard(final EditText focusedView) {
        focusedView.setFocusable(true);
        focusedView.setFocusableInTouchMode(true);
        focusedView.requestFocus();

        // Focus is requested at once, and the input method is asked 200 ms later on the Timer's
        // own thread. Each call starts a new Timer.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();

                InputMethodManager inputManager = (InputMethodManager) AppApplication
                                .instance
                                .getSystemService(StringDecoder.decode(11808));

                inputManager.showSoftInput(focusedView, 0);

                // Move the cursor position to the end
                focusedView.post(() -> {
                    EditText editText = focusedView;
                    editText.setSelection(editText.getText().length());
                });

            }

        }, 200);
    }

    /**
     * Hide the specified view
     *
     * @param view View that needs to hide the soft keyboard
     */
    public static void hideKeyboardForView(View view) {
        InputMethodManager inputManager = (InputMethodManager) AppApplication.instance.getSystemService(StringDecoder.decode(11808));
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hide the keyboard window in the current ACT
     *
     * @param activity The current Activity
     */
    public void hideKeyboardForActivity(Activity activity) {
        // Only this variant checks for a missing input method service. The other two use the
        // result directly.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(11808));
        if (inputMethodManager != null) {
            View window = activity.getWindow().getDecorView();
            inputMethodManager.hideSoftInputFromWindow(window.getWindowToken(), 0);
        }
    }

    /**
     * The int argument is ignored. getInstance uses this overload.
     */
    public KeyboardHelperUtil(int i) {}

}
