/*
 * Carries an error code, a category derived from it by ErrorCodes.toErrorType, and an optional
 * message, cause and extra fields; buildMessage picks the best text and toString dumps every field
 * through StringFormatter.
 */
package com.belrenor.error;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.text.StringFormatter;
import com.belrenor.model2.Campaign3;

import java.io.Serializable;
import java.util.HashMap;

import evbelor.vfito.TextJoiner;

public final class ApiError implements Serializable {

    public final int code;
    public final int category;
    public String message;
    public Throwable cause;
    public Campaign3 details;
    public boolean flag;
    public HashMap params;
    public String source;
    public String hint;

    /**
     * Leaves message null, so buildMessage falls back to the code's table text.
     */
    public ApiError(int code) {
        this.code = code;
        this.category = ErrorCodes.toErrorType(code);
    }

    public ApiError(int code, String message) {
        this.code = code;
        // The message is copied into params under a decoded key only when it is non-empty;
        // otherwise params stays null.
        if (!TextUtils.isEmpty(message)) {
            if (this.params == null) {
                this.params = new HashMap();
            }
            this.params.put(StringDecoder.decode(31111), message);
        }
        this.message = message;
        this.category = ErrorCodes.toErrorType(code);
    }

    /**
     * Uses the error's own message first, else the ErrorCodes.MESSAGES entry for the code, skipped
     * when the code is -1. Then it appends the cause's message after a decoded separator via
     * TextJoiner. For example, with no message, code 880001 and a cause saying "timeout", the
     * result joins the table text and "timeout". If no text is found anywhere, the result is "".
     */
    public String buildMessage() {
        String msg = "";
        if (!TextUtils.isEmpty(this.message)) {
            msg = this.message;
        }
        if (TextUtils.isEmpty(msg)) {
            if (this.code != -1) {
                String tableMessage = ErrorCodes.MESSAGES.get(this.code);
                if (!TextUtils.isEmpty(tableMessage)) {
                    msg = tableMessage;
                }
            }
        }
        if (this.cause != null) {
            String c = this.cause.getMessage();
            if (!TextUtils.isEmpty(c)) {
                msg = TextJoiner.join(msg, StringDecoder.decode(31112), c);
            }
        }
        return msg;
    }

    @Override
    public String toString() {
        // The field dump, the source and a decoded value are all handed to StringFormatter.format.
        return StringFormatter.format(
            new StringBuilder(StringDecoder.decode(31113))
                .append(this.code).append(StringDecoder.decode(31114))
                .append(this.category).append(StringDecoder.decode(31115))
                .append(this.message).append(StringDecoder.decode(31116))
                .append(this.cause).append(StringDecoder.decode(31117))
                .append(this.details).append(StringDecoder.decode(102744))
                .append(this.flag).append(StringDecoder.decode(102745))
                .append(this.params).append(StringDecoder.decode(102746))
                .append(this.hint).append(StringDecoder.decode(24135)),
            this.source,
            StringDecoder.decode(8891));
    }
}
