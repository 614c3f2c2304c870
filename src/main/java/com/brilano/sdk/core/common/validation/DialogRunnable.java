/*
 * Shows a cancelable alert dialog on the given activity, with a title and button label looked up
 * as string resources by name and a message taken from a CheckResult. The single button only
 * dismisses the dialog. Once the dialog reports it is showing, it sets the owning
 * NetworkSdkChecker's shared dialogShown flag through getDialogShown. Dialog creation needs a
 * thread with a Looper, normally the main thread, so run() should be executed there.
 */
package com.brilano.sdk.core.common.validation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.SigL360;
import com.brilano.sdk.core.common.util.ResourceUtils;

final class DialogRunnable implements Runnable {
    /**
     * Owner whose dialogShown flag is set once the dialog actually appears.
     */
    final NetworkSdkChecker checker;
    final Activity activity;
    /**
     * Supplies the dialog body; result.message is used exactly as stored.
     */
    final CheckResult result;

    private DialogRunnable(NetworkSdkChecker checker, Activity activity, CheckResult result) {
        this.checker = checker;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // The same resource type name is used for both the title and the button lookups.
        String resType = SigL360.d(6189);
        try {
            Activity currentActivity = this.activity;
            String titleText = currentActivity.getResources().getString(
                ResourceUtils.getResourceId(
                    currentActivity, 
                    SigL360.d(16466),
                    resType
                )
            );
            String buttonText = this.activity.getResources().getString(
                ResourceUtils.getResourceId(
                    this.activity, 
                    SigL360.d(16467),
                    resType
                )
            );
            
            // Themed builder: the theme id is found by name in the same way, but with a different
            // resource type.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                this.activity, 
                ResourceUtils.getResourceId(
                    this.activity, 
                    SigL360.d(16468),
                    SigL360.d(12247)
                )
            );
            
            builder.setTitle(titleText)
                .setMessage(this.result.message)
                .setCancelable(true)
                .setPositiveButton(
                    buttonText, 
                    new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }
                );
            
            Dialog dialog = builder.create();
            // The flag is set only once the dialog reports it is showing, not when it is merely
            // built.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public final void onShow(DialogInterface dialogInterface) {
                    NetworkSdkChecker.getDialogShown(checker).set(true);
                }
            });
            
            // Any exception from here or above, such as a missing resource, ends run() silently
            // with no dialog and dialogShown unchanged.
            dialog.show();
        } catch (Throwable ignored) {
        }
    }
}
