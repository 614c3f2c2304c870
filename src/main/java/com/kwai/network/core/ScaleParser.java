package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

/** An array of x and y scale in percent (100 keeps the size), as a ScaleValue where 1 keeps the size. */
public class ScaleParser implements ValueParser<ScaleValue> {
    public static final ScaleParser INSTANCE = new ScaleParser();

    @Override
    public ScaleValue parse(JsonReader reader, float scale) throws IOException {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return new ScaleValue(x / 100f * scale, y / 100f * scale);
    }
}
