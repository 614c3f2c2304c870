/*
 * Outcome of handling one click: the URL, its ClickOutcome, a detail string, an optional error,
 * the ClickEvents recorded on the way and a mutable timing field.
 */
package com.fyber.inneractive.sdk.click;

import com.SigL360;

import java.util.ArrayList;

import evbelor.vfito.StringConcat;

public final class ClickResult {

    public final String url;
    public final ClickOutcome status;
    public final String detail;

    public final Throwable error;
    public final ArrayList<ClickEvent> redirects = new ArrayList<>();

    public long timeMillis;

    public ClickResult(String url, ClickOutcome status, String detail, Exception error) {
        this.url = url;
        this.status = status;
        this.detail = detail;
        this.error = error;
    }

    @Override
    public final String toString() {
        String toString;
        // FAILED results print the error message, or fixed text when there is no error; other
        // results print the status and the detail.
        if (status == ClickOutcome.FAILED) {
            String message = error != null ? error.getMessage() : SigL360.d(9146);
            toString = StringConcat.concat(SigL360.d(19921), message);
        } else {
            toString = SigL360.d(19922) + status + SigL360.d(19923) + detail;
        }
        return toString;
    }
}
