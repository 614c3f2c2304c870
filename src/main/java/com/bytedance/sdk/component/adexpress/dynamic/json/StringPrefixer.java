/*
 * Puts a fixed SigL360 string in front of the given input.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.SigL360;

/**
 * 工具类，提供在字符串前添加固定前缀的功能。
 */
public class StringPrefixer {
    /**
     * 在给定的字符串前添加固定前缀。
     *
     * @param input 需要添加前缀的输入字符串
     * @return 添加前缀后的字符串
     */
    public static String prefixString(String input) {
        // A null input becomes the text "null" here instead of throwing.
        String str = String.valueOf(input);
        return SigL360.decode(99227) + str;
    }
}
