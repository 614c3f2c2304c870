/*
 * Reads a PointF from JSON and multiplies both coordinates by scale. Arrays and objects go to
 * ValueHelper.parsePoint. At a bare number the reader is already inside an array, so the next two
 * numbers become x and y and any remaining elements are skipped. Any other token throws
 * IllegalArgumentException naming the token.
 */
package com.kwai.network.core;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import com.StringDecoder;

import java.io.IOException;

public class PointValueParser implements ValueParser<PointF> {
    public static final PointValueParser INSTANCE = new PointValueParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        PointF result;
        if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
            result = ValueHelper.parsePoint(reader, scale);
        } else if (token == JsonToken.NUMBER) {
            // For [3, 4, 0] at scale 2, the result is (6, 8) and the 0 is skipped.
            float first = (float) reader.nextDouble();
            float second = (float) reader.nextDouble();
            result = new PointF(first * scale, second * scale);
            // Skips only the remaining elements and does not consume END_ARRAY, which is left for
            // the caller.
            while (reader.hasNext()) {
                reader.skipValue();
            }
        } else {
            throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(30796)).append(token).toString());
        }
        return result;
    }
}
