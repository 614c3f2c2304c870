/*
 * Pairs an integer code with a message. The static block builds the preset instances, and
 * UNKNOWN_ERROR (-1) and CANCELLED (-2) are reachable through static fields.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class ErrorCode3 {
    public static ErrorCode3 UNKNOWN_ERROR;
    public static ErrorCode3 CANCELLED;
    /**
     * Both fields are public and mutable. A change made through UNKNOWN_ERROR or CANCELLED is seen
     * by every holder of that shared instance.
     */
    public int code;
    public String message;
    
    public ErrorCode3(int code, String message) {
        this.code = code;
        this.message = message;
    }
    
    static {
        // The static fields are assigned once, when the class is first initialized.
        UNKNOWN_ERROR = new ErrorCode3(-1, StringDecoder.decode(30634));
        CANCELLED = new ErrorCode3(-2, StringDecoder.decode(30635));
        new ErrorCode3(-1000, StringDecoder.decode(30636));
        new ErrorCode3(40001, StringDecoder.decode(30637));
        new ErrorCode3(40002, StringDecoder.decode(30638));
        new ErrorCode3(40003, StringDecoder.decode(30639));
        new ErrorCode3(40004, StringDecoder.decode(30640));
        // One decoded message is reused for codes 40005 and 0, so both instances carry identical
        // text.
        String sharedMessage = StringDecoder.decode(30641);
        new ErrorCode3(40005, sharedMessage);
        new ErrorCode3(40007, StringDecoder.decode(30642));
        new ErrorCode3(40008, StringDecoder.decode(30643));
        new ErrorCode3(40009, StringDecoder.decode(30644));
        new ErrorCode3(40010, StringDecoder.decode(30645));
        new ErrorCode3(40011, StringDecoder.decode(30646));
        new ErrorCode3(40012, StringDecoder.decode(30647));
        new ErrorCode3(100006, StringDecoder.decode(30648));
        new ErrorCode3(100007, StringDecoder.decode(30649));
        new ErrorCode3(100008, StringDecoder.decode(30650));
        new ErrorCode3(130001, StringDecoder.decode(30651));
        new ErrorCode3(0, sharedMessage);
    }
}
