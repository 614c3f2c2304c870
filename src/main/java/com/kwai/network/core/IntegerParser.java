package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

/** A number (or the first number of an array), times the scale, rounded to an integer. */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(ValueHelper.parseFloatValue(reader) * scale);
    }
}
