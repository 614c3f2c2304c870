package com.belrenor.dialog;

/** Hears which of the prompt's buttons closed it. */
public interface PromptListener {
    void onConfirm();

    void onCancel();
}
