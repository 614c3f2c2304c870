/*
 * Shared constants read once at class load: four regular expressions compiled from string-table
 * patterns and the JVM's maximum heap in bytes as a double. Two mutable values follow, a retry
 * limit of 20 and a string-table label.
 */
package com.kwai.network.core;

import com.StringTable;

import java.util.regex.Pattern;

public final class PatternConstants {

    public static final double MAX_MEMORY = (double) Runtime.getRuntime().maxMemory();

    public static final Pattern FIRST_PATTERN = Pattern.compile(StringTable.get(70373));

    public static final Pattern SECOND_PATTERN = Pattern.compile(StringTable.get(11512));

    public static final Pattern THIRD_PATTERN = Pattern.compile(StringTable.get(70374));

    public static final Pattern FOURTH_PATTERN = Pattern.compile(StringTable.get(70375));

    public static int maxRetries = 20;

    public static String label = StringTable.get(4337);

}
