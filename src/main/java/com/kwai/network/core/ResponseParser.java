package com.kwai.network.core;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.collection.LongSparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads an animation description (a downloaded or cached file, plain or zipped) into an AnimationComposition:
 * its bounds, frame range and rate, and its layers with their timing and solid size and colour.
 * The description's keys are nowhere in the tree: they are the project's own values (the common animation JSON names).
 */
public final class ResponseParser {

    private ResponseParser() {
    }

    /** The first description file in the zip; other entries are skipped. */
    public static Result2<AnimationComposition> parse(ZipInputStream zip, String cacheKey) {
        try {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (!entry.isDirectory() && entry.getName().endsWith(CacheKey.PLAIN.extension)) {
                    return parse(zip, cacheKey, false);
                }
            }
            return new Result2<>(new IllegalArgumentException("no animation description in zip: " + cacheKey));
        } catch (IOException e) {
            return new Result2<>(e);
        } finally {
            IoUtils.closeQuietly(zip);
        }
    }

    public static Result2<AnimationComposition> parse(InputStream stream, String cacheKey, boolean close) {
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            return new Result2<>(readComposition(reader));
        } catch (Exception e) {
            return new Result2<>(new IllegalStateException("unreadable animation description: " + cacheKey, e));
        } finally {
            if (close) {
                IoUtils.closeQuietly(stream);
            }
        }
    }

    private static AnimationComposition readComposition(JsonReader reader) throws IOException {
        AnimationComposition composition = new AnimationComposition();
        composition.layers = new ArrayList<>();
        composition.layerIdMap = new LongSparseArray<>();
        composition.layerMap = new HashMap<>();
        composition.imageMap = new HashMap<>();
        composition.fontMap = new HashMap<>();
        composition.characterMap = new androidx.collection.SparseArrayCompat<>();
        int width = 0;
        int height = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "w": width = reader.nextInt(); break;
                case "h": height = reader.nextInt(); break;
                case "ip": composition.startFrame = (float) reader.nextDouble(); break;
                case "op": composition.endFrame = (float) reader.nextDouble(); break;
                case "fr": composition.frameRate = (float) reader.nextDouble(); break;
                case "layers":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        readLayer(reader, composition);
                    }
                    reader.endArray();
                    break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        composition.bounds = new Rect(0, 0, width, height);
        return composition;
    }

    private static void readLayer(JsonReader reader, AnimationComposition composition) throws IOException {
        SolidLayerData layer = new SolidLayerData();
        layer.composition = composition;
        long id = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm": layer.name = reader.nextString(); break;
                case "ind": id = reader.nextLong(); break;
                case "st": layer.startFrame = (float) reader.nextDouble(); break;
                case "sr": layer.timeStretch = (float) reader.nextDouble(); break;
                case "sw": layer.solidWidth = reader.nextInt(); break;
                case "sh": layer.solidHeight = reader.nextInt(); break;
                case "sc":
                    if (reader.peek() == JsonToken.STRING) {
                        layer.solidColor = Color.parseColor(reader.nextString());
                    } else {
                        reader.skipValue();
                    }
                    break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        composition.layers.add(layer);
        if (id >= 0) {
            composition.layerIdMap.put(id, layer);
        }
        List<SolidLayerData> named = composition.layerMap.get(layer.name);
        if (named == null) {
            named = new ArrayList<>();
            composition.layerMap.put(layer.name, named);
        }
        named.add(layer);
    }
}
