/*
 * Reads one shape from a JSON stream into ShapeData: a closed flag plus three scaled point lists,
 * the vertices and the offset lists for incoming and outgoing control points. Consecutive vertices
 * are joined by cubic curves whose control points combine each vertex with its offset, and a
 * closed shape gets one more curve back to the first vertex. A single shared instance is exposed
 * as PARSER.
 */
package com.kwai.network.core;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import com.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser {
    public static final ShapeDataParser PARSER = new ShapeDataParser();

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        // Accepts a bare object or one wrapped in an array; the array is closed only when the
        // object is its last element.
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
        }
        jsonReader.beginObject();
        List<PointF> points = null;
        boolean closed = false;
        List<PointF> outOffsets = null;
        List<PointF> inOffsets = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // 65535 marks an unrecognized key, which reaches the default branch and is skipped.
            char keyIndex = 65535;
            // Hash first, then equals, so another key with the same hash is not mistaken for a
            // known one.
            switch (nextName.hashCode()) {
                case 99:
                    if (nextName.equals(StringDecoder.decode(5278))) {
                        keyIndex = 0;
                        break;
                    }
                    break;
                case 105:
                    if (nextName.equals(StringDecoder.decode(41))) {
                        keyIndex = 1;
                        break;
                    }
                    break;
                case 111:
                    if (nextName.equals(StringDecoder.decode(40))) {
                        keyIndex = 2;
                        break;
                    }
                    break;
                case 118:
                    if (nextName.equals(StringDecoder.decode(1211))) {
                        keyIndex = 3;
                        break;
                    }
                    break;
            }
            switch (keyIndex) {
                case 0:
                    closed = jsonReader.nextBoolean();
                    break;
                case 1:
                    inOffsets = ValueHelper.parsePointList(jsonReader, scale);
                    break;
                case 2:
                    outOffsets = ValueHelper.parsePointList(jsonReader, scale);
                    break;
                case 3:
                    points = ValueHelper.parsePointList(jsonReader, scale);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        if (jsonReader.peek() == JsonToken.END_ARRAY) {
            jsonReader.endArray();
        }
        // All three lists are required; closed defaults to false when absent.
        if (points == null || inOffsets == null || outOffsets == null) {
            throw new IllegalArgumentException(StringDecoder.decode(13086));
        }
        // No vertices gives a shape at the origin with no curves and closed false, even if the
        // JSON says closed.
        if (points.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }
        int size = points.size();
        PointF firstPoint = points.get(0);
        ArrayList curves = new ArrayList(size);
        // Curve i runs from vertex i-1 to vertex i, with control points built from vertex[i-1]
        // with out[i-1] and vertex[i] with in[i]; 3 vertices give two curves. Offset lists shorter
        // than the vertex list throw IndexOutOfBoundsException.
        for (int i = 1; i < size; i++) {
            PointF point = points.get(i);
            int previous = i - 1;
            curves.add(new CubicCurveData(ValueHelper.addPoints(points.get(previous), outOffsets.get(previous)), ValueHelper.addPoints(point, inOffsets.get(i)), point));
        }
        // The closing curve runs from the last vertex to the first, using out[last] and in[0]; 3
        // vertices then yield 3 curves, which the initial capacity of size already covers.
        if (closed) {
            PointF startPoint = points.get(0);
            int last = size - 1;
            PointF lastPoint = points.get(last);
            PointF lastOutOffset = outOffsets.get(last);
            PointF startInOffset = inOffsets.get(0);
            PointF controlPoint1 = ValueHelper.addPoints(lastPoint, lastOutOffset);
            PointF controlPoint2 = ValueHelper.addPoints(startPoint, startInOffset);
            curves.add(new CubicCurveData(controlPoint1, controlPoint2, startPoint));
        }
        return new ShapeData(firstPoint, closed, curves);
    }
}
