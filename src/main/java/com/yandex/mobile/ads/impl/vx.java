package com.yandex.mobile.ads.impl;

import android.content.DialogInterface;

/** A dialog's button answer (evbelor.vfito.DialogClickListener hands each click here). */
public final class vx {
    private vx() {
    }

    /** The plainest answer to a button: close the dialog. */
    public static void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
