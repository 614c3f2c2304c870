package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

/** Reads one keyframe value of an animation description, scaling lengths by scale. */
public interface ValueParser<T> {
    T parse(JsonReader reader, float scale) throws IOException;
}
