package com.bytedance.sdk.component.nb;

import java.lang.reflect.Type;

/**
 * Turns call parameters and results that are not JSONObjects to and from JSON text.
 */
public interface fn {

    <T> T fromJson(String json, Type typeOfT);

    <T> String toJson(T object);
}
