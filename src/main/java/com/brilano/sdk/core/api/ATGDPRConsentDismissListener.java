package com.brilano.sdk.core.api;

/** Told once when the consent dialog closes, with the dialog's result. */
public interface ATGDPRConsentDismissListener {
    void onDismiss(ConsentDismissInfo info);

    /** The consent dialog's result message and code. */
    class ConsentDismissInfo {
        private final String message;
        private final int code;

        public ConsentDismissInfo(String message, int code) {
            this.message = message;
            this.code = code;
        }
    }
}
