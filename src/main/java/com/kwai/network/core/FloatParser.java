package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

/** A number (or the first number of an array), times the scale. */
public class FloatParser implements ValueParser<Float> {
    public static final FloatParser INSTANCE = new FloatParser();

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return ValueHelper.parseFloatValue(reader) * scale;
    }
}
