/*
 * Holds a singleton and a shared, mutable list of default names that starts with one decoded
 * entry.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class DefaultKeys {
    public static final DefaultKeys INSTANCE = new DefaultKeys();

    public static final ArrayList<String> defaultNames = CollectionsKt.arrayListOf(decode(64682));
}
