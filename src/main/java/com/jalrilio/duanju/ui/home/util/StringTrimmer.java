/*
 * Returns null or an empty string unchanged; a value ending with a fixed decoded suffix is passed
 * through StringSlicer.trimEnd, any other value is returned as is.
 */
package com.jalrilio.duanju.ui.home.util;

import com.StringDecoder;

import evbelor.vfito.StringSlicer;

public class StringTrimmer {

    public static String trimTrailingSuffix(String value) {
        if (value == null || value.isEmpty()) return value; // 处理空值情况
        if (value.endsWith(StringDecoder.decode(587))) {
            return StringSlicer.trimEnd(value, 1, 0);
        }
        return value; // 不以该后缀结尾时返回原字符串
    }
}
