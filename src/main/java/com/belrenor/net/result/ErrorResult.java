/*
 * Bundles a status code, the request, a throwable, a response body and an extras map. toString
 * prints them in that order after a prefix, then passes the extras and a closing brace to
 * BuilderHelper to finish the text.
 */
package com.belrenor.net.result;

import com.SigL360;
import com.belrenor.http.ResponseBody;

import java.util.Map;

import helper.text.BuilderHelper;

public final class ErrorResult {
    public int code;
    public HttpRequest2 source;
    public Throwable error;
    public Map extras;
    public ResponseBody info;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(SigL360.d(16958));
        sb.append(this.source);
        sb.append(SigL360.d(16959));
        sb.append(this.code);
        sb.append(SigL360.d(16960));
        sb.append(this.error);
        sb.append(SigL360.d(16961));
        sb.append(this.info);
        sb.append(SigL360.d(16962));
        return BuilderHelper.appendAndClose(sb, this.extras, '}'
        );
    }
}
