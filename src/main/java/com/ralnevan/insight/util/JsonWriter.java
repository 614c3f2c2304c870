package com.ralnevan.insight.util;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON to a writer. */
public final class JsonWriter {
    public static void write(Object json, Writer writer) throws IOException {
        writer.write(String.valueOf(json));
        writer.flush();
    }
}
