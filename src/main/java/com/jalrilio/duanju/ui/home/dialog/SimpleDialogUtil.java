/*
 * Builds a Dialog whose caller-supplied view sits at the bottom of the screen inside a shared base
 * layout. The content container is inset on the left, right and bottom by the dp_35 dimension and
 * the window behind it is dimmed. The caller's view is attached last, after the dialog and its
 * window are set up.
 */
package com.jalrilio.duanju.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jalrilio.duanju.R;

public class SimpleDialogUtil {

    public static Dialog createBottomDialog(
            Context ctx,
            View contentView,
            boolean cancelable
    ) {
        // Full width with bottom gravity lets the container hug the bottom edge while its height
        // follows its content.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );

        final ViewGroup baseLayout = (ViewGroup) LayoutInflater.from(ctx)
                .inflate(R.layout.dialog_main_baseview, null, false);
        baseLayout.setBackgroundColor(Color.TRANSPARENT);
        // The base layout must contain content_container, otherwise the setLayoutParams call below
        // fails on null.
        final ViewGroup contentContainer = baseLayout.findViewById(R.id.content_container);

        params.leftMargin = (int) ctx.getResources().getDimension(com.hjq.base.R.dimen.dp_35);
        params.rightMargin = (int) ctx.getResources().getDimension(com.hjq.base.R.dimen.dp_35);
        params.bottomMargin = (int) ctx.getResources().getDimension(com.hjq.base.R.dimen.dp_35);

        contentContainer.setLayoutParams(params);

        Dialog dialog = new Dialog(ctx, R.style.BaseDialog);
        dialog.setCancelable(cancelable);
        dialog.setContentView(baseLayout);

        final Window window = dialog.getWindow();
        // getWindow can return null; in that case the dim amount and window size are left unset.
        if (window != null) {
            // 设置窗口暗色
            window.setDimAmount(0.5f);

            // 设置窗口宽高
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);
        }

        // contentView must not already have a parent, since ViewGroup.addView throws in that case.
        contentContainer.addView(contentView);

        return dialog;
    }
}
