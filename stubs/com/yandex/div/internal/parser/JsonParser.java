package com.yandex.div.internal.parser;

/**
 * Stand-in for DivKit's JsonParser (DivKit is not served): only its identity converter, which
 * hands a field's raw value on as it was read.
 */
public final class JsonParser {
    private JsonParser() {}

    public static Object doNotConvert(Object value) {
        return value;
    }
}
