/*
 * Builds a prompt dialog that cannot be cancelled. Its layout is found by name at runtime, its two
 * buttons get click handlers that receive both the dialog and the listener, and its texts come
 * from string resources. The constructor must run first, because it finds the title, message and
 * button views that the text-update methods and handlers depend on. Each of those methods skips
 * any view that stayed null. show() displays the window while it cannot take focus, applies the
 * settings from applyFullScreenWindow, and then makes the window focusable again.
 */
package com.belrenor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.ResourceLookup;

import evbelor.vfito.LayoutParamsUtil;

public final class PromptDialog extends Dialog {
    /**
     * Each view field stays null if its id lookup or cast threw in the constructor or the layout
     * lacks that view, and every later use checks for null.
     */
    public PromptListener listener;
    public TextView messageView;
    public Button positiveButton;
    public TextView titleView;
    public Button negativeButton;

    public PromptDialog(Context context, PromptListener listener) {
        super(context);
        // A transparent window background means only the inflated layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView,
        // so this call must stay above it.
        requestWindowFeature(1);
        // The layout id is resolved by name through ResourceLookup. If inflation returns null, no
        // content is set and every view field stays null.
        View root = LayoutInflater.from(context).inflate(ResourceLookup.getIdentifier(context, StringDecoder.d(58780), StringDecoder.d(1345)), null);
        this.listener = listener;
        if (root != null) {
            setContentView(root);
            try {
                // The title lookup has its own try block, so if it fails the message and buttons
                // are still looked up.
                titleView = (TextView) root.findViewById(ResourceLookup.getIdentifier(context, StringDecoder.d(58781), StringDecoder.d(745)));
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                // These three lookups share one try block, so if the message lookup throws, both
                // buttons stay null and get no click handlers.
                messageView = (TextView) root.findViewById(ResourceLookup.getIdentifier(context, StringDecoder.d(58782), StringDecoder.d(745)));
                positiveButton = (Button) root.findViewById(ResourceLookup.getIdentifier(context, StringDecoder.d(58783), StringDecoder.d(745)));
                negativeButton = (Button) root.findViewById(ResourceLookup.getIdentifier(context, StringDecoder.d(58784), StringDecoder.d(745)));
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // Handlers are attached only to buttons that were found: the negative button gets
        // AcSignals and the positive one gets AcSignalProvider.
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new AcSignals(this, listener));
        }
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new AcSignalProvider(this, listener));
        }
        // Outside touches and the back key are both ignored, so the dialog goes away only through
        // the buttons' handlers or a direct dismiss call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Full screen with a translucent status bar; the navigation bar is hidden with sticky
     * immersive mode.
     */
    public static void applyFullScreenWindow(Window window) {
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // isAboveO holds the raw SDK level, and the code below compares it against P and R.
            int isAboveO = Build.VERSION.SDK_INT;
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // With sticky immersive mode, a swipe shows the hidden bars briefly and they hide
            // again on their own.
            int flag_immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flag_immersive |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flag_immersive);
            // The cutout mode is set only on API 28 and up: ALWAYS on API 30 and up, and
            // SHORT_EDGES on 28 and 29, because the ALWAYS constant first appeared in API 30.
            if (isAboveO >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                if (isAboveO >= Build.VERSION_CODES.R) {
                    LayoutParamsUtil.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
                } else {
                    LayoutParamsUtil.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                }
                // setAttributes pushes the changed cutout mode to the window.
                window.setAttributes(lp);
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT on both axes with centred gravity makes the window cover the screen,
            // and the transparent background keeps the area outside the layout see-through.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            int gravity = Gravity.CENTER;
            window.setGravity(gravity);
        }
    }

    /**
     * Resource ids are resolved with the dialog's context, while the strings are read through
     * SdkCore's application context. All four strings are read before any view is checked, so
     * missing views do not skip the lookups.
     */
    public void updateTexts() {
        Context context = SdkCore.getInstance().appContext;
        String title = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58785), StringDecoder.d(6189)));
        String message = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58786), StringDecoder.d(6189)));
        String sure = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58787), StringDecoder.d(6189)));
        String cancel = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58788), StringDecoder.d(6189)));
        if (titleView != null) {
            titleView.setText(title);
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        if (positiveButton != null) {
            positiveButton.setText(sure);
        }
        if (negativeButton != null) {
            negativeButton.setText(cancel);
        }
    }

    /**
     * Only code 10078 keeps the default title, message and positive text, which come from the same
     * lookups updateTexts uses. Any other code, including 0 or a negative value, switches all
     * three to the alternative set; for example, 500 shows the alternative title. The negative
     * button gets the same cancel string for every code.
     */
    public void updateTextsByCode(int code) {
        String msg;
        String sureTxt;
        Context context = SdkCore.getInstance().appContext;
        String defaultTitle = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58785), StringDecoder.d(6189)));
        String emptyTitle = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58789), StringDecoder.d(6189)));
        String defaultMessage = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58790), StringDecoder.d(6189)));
        String emptyMessage = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58791), StringDecoder.d(6189)));
        String defaultSure = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58787), StringDecoder.d(6189)));
        String emptySure = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58792), StringDecoder.d(6189)));
        String cancel = context.getString(ResourceLookup.getIdentifier(getContext(), StringDecoder.d(58793), StringDecoder.d(6189)));
        // title starts at the default and is replaced for any code other than 10078, and msg and
        // sureTxt below follow the same rule.
        String title = defaultTitle;
        if (code != 10078) {
            title = emptyTitle;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        if (code != 10078) {
            msg = emptyMessage;
        } else {
            msg = defaultMessage;
        }
        if (messageView != null) {
            messageView.setText(msg);
        }
        if (code != 10078) {
            sureTxt = emptySure;
        } else {
            sureTxt = defaultSure;
        }
        if (positiveButton != null) {
            positiveButton.setText(sureTxt);
        }
        if (negativeButton != null) {
            negativeButton.setText(cancel);
        }
    }

    @Override
    public void show() {
        try {
            // Showing while unfocusable lets the immersive flags
            // apply before the window takes focus, so the system bars are not brought back. Focus
            // is restored afterwards.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            applyFullScreenWindow(getWindow());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception err) {
            // If any step throws, a plain super.show() runs, so a failure in the window setup
            // still leaves the dialog shown without the full-screen settings.
            err.getMessage();
            super.show();
        }
    }
}
