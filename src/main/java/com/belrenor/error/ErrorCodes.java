/*
 * Maps error codes in the 880000 range to message text and to a smaller category number, and
 * builds ApiError instances. MESSAGES is filled once in the static initializer, while toErrorType
 * is a fixed switch.
 */
package com.belrenor.error;

import android.util.SparseArray;

import com.StringDecoder;

/**
 * Error codes and their corresponding messages.
 */
public abstract class ErrorCodes {

    /**
     * Filled only in the static block below: the 41 codes from 880000 to 880041 except 880011 have
     * an entry, so looking up 880011 returns null.
     */
    public static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(880022, StringDecoder.decode(31056));
        MESSAGES.put(880001, StringDecoder.decode(31057));
        MESSAGES.put(880002, StringDecoder.decode(31058));
        MESSAGES.put(880003, StringDecoder.decode(31059));
        MESSAGES.put(880004, StringDecoder.decode(31060));
        MESSAGES.put(880005, StringDecoder.decode(31061));
        MESSAGES.put(880006, StringDecoder.decode(31062));
        MESSAGES.put(880007, StringDecoder.decode(31063));
        MESSAGES.put(880039, StringDecoder.decode(31064));
        MESSAGES.put(880008, StringDecoder.decode(31065));
        MESSAGES.put(880009, StringDecoder.decode(31066));
        MESSAGES.put(880010, StringDecoder.decode(31067));
        MESSAGES.put(880012, StringDecoder.decode(31068));
        MESSAGES.put(880013, StringDecoder.decode(31069));
        MESSAGES.put(880014, StringDecoder.decode(31070));
        MESSAGES.put(880015, StringDecoder.decode(31071));
        MESSAGES.put(880016, StringDecoder.decode(15361));
        MESSAGES.put(880017, StringDecoder.decode(31072));
        MESSAGES.put(880018, StringDecoder.decode(31073));
        MESSAGES.put(880021, StringDecoder.decode(31074));
        MESSAGES.put(880019, StringDecoder.decode(31075));
        MESSAGES.put(880020, StringDecoder.decode(16826));
        MESSAGES.put(880023, StringDecoder.decode(31076));
        MESSAGES.put(880024, StringDecoder.decode(9075));
        MESSAGES.put(880025, StringDecoder.decode(24392));
        MESSAGES.put(880026, StringDecoder.decode(31077));
        MESSAGES.put(880027, StringDecoder.decode(31078));
        // SparseArray keeps its keys sorted, so adding 880000, 880021 or 880039 out of order
        // changes nothing.
        MESSAGES.put(880000, StringDecoder.decode(31079));
        MESSAGES.put(880028, StringDecoder.decode(31080));
        MESSAGES.put(880029, StringDecoder.decode(31081));
        MESSAGES.put(880030, StringDecoder.decode(31082));
        MESSAGES.put(880031, StringDecoder.decode(31083));
        MESSAGES.put(880032, StringDecoder.decode(31084));
        MESSAGES.put(880033, StringDecoder.decode(31085));
        MESSAGES.put(880034, StringDecoder.decode(31086));
        MESSAGES.put(880035, StringDecoder.decode(31087));
        MESSAGES.put(880036, StringDecoder.decode(31088));
        MESSAGES.put(880037, StringDecoder.decode(31089));
        MESSAGES.put(880038, StringDecoder.decode(31090));
        MESSAGES.put(880040, StringDecoder.decode(31091));
        MESSAGES.put(880041, StringDecoder.decode(31092));
    }

    // maps an error code to its type; codes without a type give 880024
    public static int toErrorType(int errorCode) {
        // Codes 880003 through 880020 map to their last two digits, so 880015 gives 15; 880001 and
        // 880002 give 0 and 1.
        switch (errorCode) {
            case 880001:
                return 0;
            case 880002:
                return 1;
            case 880003:
                return 3;
            case 880004:
                return 4;
            case 880005:
                return 5;
            case 880006:
                return 6;
            case 880007:
                return 7;
            case 880008:
                return 8;
            case 880009:
                return 9;
            case 880010:
                return 10;
            case 880012:
                return 12;
            case 880013:
                return 13;
            case 880014:
                return 14;
            case 880015:
                return 15;
            case 880016:
                return 16;
            case 880017:
                return 17;
            case 880018:
                return 18;
            case 880019:
                return 19;
            case 880020:
                return 20;
            // The codes after 880020 fill gaps: 880021 takes 11 and 880023 takes 2, which no code
            // from 880001 to 880020 yields.
            case 880021:
                return 11;
            case 880023:
                return 2;
            // 880035 shares category 0 with 880001, and 880038 gives 21, the highest category.
            case 880035:
                return 0;
            case 880038:
                return 21;
            // 880000 and every code not listed land here; the fallback 880024 is itself a key in
            // MESSAGES, so a category can equal an error code.
            default:
                return 880024;
        }
    }

    /**
     * Uses the two-argument ApiError constructor, so a non-empty message is also stored in params.
     */
    public static ApiError newError(int errorCode, String message) {
        return new ApiError(errorCode, message);
    }
}
