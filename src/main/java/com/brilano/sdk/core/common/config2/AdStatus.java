/*
 * A mutable status record with public code, visibility, loaded, failed and message fields, plus
 * integer constants 1 to 11. toString labels every field in one line.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

import evbelor.vfito.BuilderAppender;

public final class AdStatus {

    public int code;
    public boolean visible;
    public boolean loaded;
    public String message;
    public boolean failed;

    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_9 = 9;
    public static final int STATUS_10 = 10;
    public static final int STATUS_11 = 11;

    @Override
    public final String toString() {
        // The failed flag is appended last through BuilderAppender, together with a closing piece
        // of text.
        return BuilderAppender.appendBoolAndString(new StringBuilder(SigL360.d(16577)).append(code).append(SigL360.d(16578)).append(visible).append(SigL360.d(16579)).append(loaded).append(SigL360.d(16580)).append(message).append(SigL360.d(16581)), failed, SigL360.d(8891));
    }
}
