package com.kwai.network.core;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

/** One point of a motion path (ViewUtils.parsePoint), scaled. */
public class PathValueParser implements ValueParser<PointF> {
    public static final PathValueParser INSTANCE = new PathValueParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return ValueHelper.parsePoint(reader, scale);
    }
}
