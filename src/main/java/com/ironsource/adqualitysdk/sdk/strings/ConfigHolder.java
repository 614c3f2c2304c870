package com.ironsource.adqualitysdk.sdk.strings;

/** Where a rule node stands in its source: the source's name and the line. */
public final class ConfigHolder {
    private final String source;
    private final int lineNumber;

    private ConfigHolder(String source, int lineNumber) {
        this.source = source;
        this.lineNumber = lineNumber;
    }

    public static ConfigHolder of(String source, int lineNumber) {
        return new ConfigHolder(source, lineNumber);
    }

    public int getLineNumber() {
        return lineNumber;
    }

    @Override
    public String toString() {
        return source + ":" + lineNumber;
    }
}
