package com.belrenor.dialog;

import android.view.View;

/** The prompt's negative button: closes the dialog and tells the listener it was cancelled. */
public final class AcSignals implements View.OnClickListener {
    public final PromptDialog dialog;
    public final PromptListener listener;

    public AcSignals(PromptDialog dialog, PromptListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
