package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

/** A colour given as an array of fractions from 0 to 1 (ViewUtils.parseRgbColor); not scaled. */
public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return ValueHelper.parseRgbColor(reader);
    }
}
