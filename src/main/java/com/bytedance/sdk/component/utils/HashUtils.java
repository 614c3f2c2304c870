package com.bytedance.sdk.component.utils;

/**
 * The digest the SDK signs its report uploads with: the hex MD5 of the text.
 */
public final class HashUtils {

    public static String hash(String text) {
        return BaseModel.toFileName(text);
    }
}
