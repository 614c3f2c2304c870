package com.belrenor.dialog;

import android.view.View;

/** The prompt's positive button: closes the dialog and tells the listener it was confirmed. */
public final class AcSignalProvider implements View.OnClickListener {
    public final PromptDialog dialog;
    public final PromptListener listener;

    public AcSignalProvider(PromptDialog dialog, PromptListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
