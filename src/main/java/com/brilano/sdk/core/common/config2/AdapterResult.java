package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/**
 * The outcome of loading a network adapter by its class name: the adapter, or the error that
 * kept it from loading, with an error code and message.
 */
public final class AdapterResult {
    public final ATBaseAdAdapter adapter;
    public final Throwable error;
    private String errorCode;
    private String errorMessage;

    public AdapterResult(ATBaseAdAdapter adapter) {
        this.adapter = adapter;
        this.error = null;
    }

    public AdapterResult(Throwable error) {
        this.adapter = null;
        this.error = error;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The message set on this result, else the error's own message, else the given default.
     */
    public String getErrorMessage(String defaultMessage) {
        if (errorMessage != null) {
            return errorMessage;
        }
        if (error != null && error.getMessage() != null) {
            return error.getMessage();
        }
        return defaultMessage;
    }
}
