package com.kwai.network.core;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.collection.LongSparseArray;

import com.StringDecoder;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;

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
 * its bounds, frame range and rate, its image assets, fonts and glyphs, and its layers with their id, parent, type, matte,
 * timing, solid size and colour, image asset, shapes and text.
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
                case "assets":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        readAsset(reader, composition);
                    }
                    reader.endArray();
                    break;
                case "layers":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        readLayer(reader, composition);
                    }
                    reader.endArray();
                    break;
                case "fonts": readFonts(reader, composition); break;
                case "chars":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        readGlyph(reader, composition);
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

    /** An image asset: its id and file name; other assets are skipped. */
    private static void readAsset(JsonReader reader, AnimationComposition composition) throws IOException {
        String id = null;
        ImageAssetInfo asset = new ImageAssetInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id": id = reader.nextString(); break;
                case "p": asset.fileName = reader.nextString(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        if (id != null && asset.fileName != null) {
            composition.imageMap.put(id, asset);
        }
    }

    /**
     * A shape layer's contents: groups ("gr", their items under "it"), ellipses ("el": position "p", size "s"), paths
     * ("sh": outline "ks"), stars and polygons ("sr": type "sy", 1 a star, 2 a polygon; points "pt", position "p",
     * rotation "r", inner and outer radius "ir"/"or" and roundness "is"/"os"; a star needs the inner ones) and
     * fills ("fl": colour "c", opacity "o", full when absent, fill rule "r", 2 even-odd), gradient fills ("gf") and strokes
     * ("gs": colour stops "g" (their count "p", the stops under "k"), start and end points "s"/"e", type "t", 2 radial, opacity
     * "o"; a fill's rule "r"; a stroke's width "w", cap "lc" (1 butt, 2 round, 3 square), join "lj" (1 miter, 2 round,
     * 3 bevel), miter limit "ml" and dashes "d" (each a name "n", "o" the offset, and a length "v")) and repeaters ("rp":
     * copies "c", offset "o", transform "tr", which needs its start and end opacity).
     * A content's keys that other contents read otherwise ("c", "o", "s") take its meaning once its type "ty" is read, so
     * these contents name their type first. The animated values are read by ViewUtils' parse helpers; other contents (and
     * a group's transform) are skipped.
     */
    private static List<ContentData> readContents(JsonReader reader, AnimationComposition composition) throws IOException {
        List<ContentData> contents = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            String type = null;
            String name = null;
            List<ContentData> items = new ArrayList<>();
            AnimatableProperty<PointF, PointF> position = null;
            AnimatableShape outline = null;
            int starType = 1;
            AnimatableFloat points = null;
            AnimatableFloat rotation = null;
            AnimatableFloat innerRadius = null;
            AnimatableFloat outerRadius = null;
            AnimatableFloat innerRoundness = null;
            AnimatableFloat outerRoundness = null;
            AnimatablePosition size = null;
            AnimatableColor color = null;
            AnimatableInteger opacity = null;
            boolean fillEnabled = false;
            Path.FillType fillType = Path.FillType.WINDING;
            AnimatablePosition start = null;
            AnimatablePosition end = null;
            GradientType gradientType = GradientType.LINEAR;
            AnimatableGradientColor gradientColor = null;
            AnimatableFloat width = null;
            ShapeStroke.LineCapType capType = ShapeStroke.LineCapType.BUTT;
            ShapeStroke.LineJoinType joinType = ShapeStroke.LineJoinType.MITER;
            float miterLimit = 4f;
            List<AnimatableFloat> dashes = new ArrayList<>();
            AnimatableFloat dashOffset = null;
            AnimatableFloat copies = null;
            AnimatableFloat offset = null;
            TransformSpec transform = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "ty": type = reader.nextString(); break;
                    case "nm": name = reader.nextString(); break;
                    case "it": items = readContents(reader, composition); break;
                    case "p": position = ViewUtils.parsePointKeyframes(reader, composition); break;
                    case "s":
                        if ("gf".equals(type) || "gs".equals(type)) {
                            start = ViewUtils.parsePositionValue(reader, composition);
                        } else {
                            size = ViewUtils.parsePositionValue(reader, composition);
                        }
                        break;
                    case "e": end = ViewUtils.parsePositionValue(reader, composition); break;
                    case "c":
                        if ("rp".equals(type)) {
                            copies = ViewUtils.parseKeyframeValue(reader, composition, false);
                        } else {
                            color = ViewUtils.parseColorValue(reader, composition);
                        }
                        break;
                    case "o":
                        if ("rp".equals(type)) {
                            offset = ViewUtils.parseKeyframeValue(reader, composition, false);
                        } else {
                            opacity = ViewUtils.parseIntegerValue(reader, composition);
                        }
                        break;
                    case "t": gradientType = reader.nextInt() == 2 ? GradientType.RADIAL : GradientType.LINEAR; break;
                    case "g": gradientColor = readGradientColor(reader, composition); break;
                    case "w": width = ViewUtils.parseKeyframeValue(reader, composition, true); break;
                    case "lc": capType = ShapeStroke.LineCapType.values()[Math.max(1, Math.min(3, reader.nextInt())) - 1]; break;
                    case "lj": joinType = ShapeStroke.LineJoinType.values()[Math.max(1, Math.min(3, reader.nextInt())) - 1]; break;
                    case "ml": miterLimit = (float) reader.nextDouble(); break;
                    case "d":
                        // A stroke's dashes are a list, a shape's direction a number.
                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                            dashOffset = readDashes(reader, composition, dashes);
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case "tr": transform = ViewUtils.parseTransform(reader, composition); break;
                    case "fillEnabled": fillEnabled = reader.nextBoolean(); break;
                    case "r":
                        // A fill's rule is a number, a star's rotation an animated value.
                        if (reader.peek() == JsonToken.NUMBER) {
                            fillType = reader.nextInt() == 2 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING;
                        } else {
                            rotation = ViewUtils.parseKeyframeValue(reader, composition, false);
                        }
                        break;
                    case "ks": outline = new AnimatableShape(readOutline(reader, composition)); break;
                    case "sy": starType = reader.nextInt(); break;
                    case "pt": points = ViewUtils.parseKeyframeValue(reader, composition, false); break;
                    case "ir": innerRadius = ViewUtils.parseKeyframeValue(reader, composition, true); break;
                    case "or": outerRadius = ViewUtils.parseKeyframeValue(reader, composition, true); break;
                    case "is": innerRoundness = ViewUtils.parseKeyframeValue(reader, composition, false); break;
                    case "os": outerRoundness = ViewUtils.parseKeyframeValue(reader, composition, false); break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
            if ("gr".equals(type)) {
                contents.add(new ShapeGroupModel(name, items));
            } else if ("el".equals(type) && position != null && size != null) {
                contents.add(new ShapeContentData(name, position, size, null));
            } else if ("sh".equals(type) && outline != null) {
                contents.add(new ShapeKeyframe(name, contents.size(), outline));
            } else if ("sr".equals(type) && points != null && position != null && outerRadius != null && outerRoundness != null
                    && (starType != 1 || (innerRadius != null && innerRoundness != null))) {
                contents.add(new PolygonShape(name, starType == 1 ? PolygonShape.PolystarType.STAR : PolygonShape.PolystarType.POLYGON,
                        points, position, rotation, innerRadius, outerRadius, innerRoundness, outerRoundness));
            } else if ("fl".equals(type) && color != null) {
                contents.add(new ShapeFill(name, fillEnabled, fillType, color, opacity != null ? opacity : new AnimatableInteger()));
            } else if ("gf".equals(type) && gradientColor != null && start != null && end != null) {
                contents.add(new GradientFillModel(name, gradientType, fillType, gradientColor,
                        opacity != null ? opacity : new AnimatableInteger(), start, end));
            } else if ("gs".equals(type) && gradientColor != null && start != null && end != null && width != null) {
                contents.add(new GradientStrokeModel(name, gradientType, gradientColor, opacity != null ? opacity : new AnimatableInteger(),
                        start, end, width, capType, joinType, miterLimit, dashes, dashOffset));
            } else if ("rp".equals(type) && copies != null && offset != null && transform != null
                    && transform.getStartOpacity() != null && transform.getEndOpacity() != null) {
                contents.add(new RepeaterModel(name, copies, offset, transform));
            }
        }
        reader.endArray();
        return contents;
    }

    /** A gradient's colour stops: their count ("p") and the animated stops ("k"), read by GradientColorParser. */
    private static AnimatableGradientColor readGradientColor(JsonReader reader, AnimationComposition composition) throws IOException {
        int count = 0;
        List<KeyframeValue<FloatArrayPair>> stops = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "p": count = reader.nextInt(); break;
                case "k": stops = ViewUtils.parseKeyframes(reader, composition, 1f, new GradientColorParser(count)); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return stops == null || stops.isEmpty() ? null : new AnimatableGradientColor(stops);
    }

    /** A stroke's dashes: each dash ("d") or gap ("g") length goes into the pattern in order; the offset ("o") is returned. */
    private static AnimatableFloat readDashes(JsonReader reader, AnimationComposition composition, List<AnimatableFloat> pattern)
            throws IOException {
        AnimatableFloat offset = null;
        reader.beginArray();
        while (reader.hasNext()) {
            String kind = null;
            AnimatableFloat length = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "n": kind = reader.nextString(); break;
                    case "v": length = ViewUtils.parseKeyframeValue(reader, composition, true); break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
            if ("o".equals(kind)) {
                offset = length;
            } else if (("d".equals(kind) || "g".equals(kind)) && length != null) {
                pattern.add(length);
            }
        }
        reader.endArray();
        return offset;
    }

    /** A path's outline keyframes, each read by ShapeDataParser. */
    @SuppressWarnings("unchecked")
    private static List<KeyframeValue<ShapeData>> readOutline(JsonReader reader, AnimationComposition composition) throws IOException {
        return (List<KeyframeValue<ShapeData>>) (List<?>) ViewUtils.parseKeyframes(reader, composition, PathUtils.getDensity(), ShapeDataParser.PARSER);
    }

    /** The fonts that text layers name ("list": name "fName", family "fFamily", style "fStyle"). */
    private static void readFonts(JsonReader reader, AnimationComposition composition) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            if (!"list".equals(reader.nextName())) {
                reader.skipValue();
                continue;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                String name = null;
                FontInfo font = new FontInfo();
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "fName": name = reader.nextString(); break;
                        case "fFamily": font.family = reader.nextString(); break;
                        case "fStyle": font.style = reader.nextString(); break;
                        default: reader.skipValue();
                    }
                }
                reader.endObject();
                if (name != null && font.family != null && font.style != null) {
                    composition.fontMap.put(name, font);
                }
            }
            reader.endArray();
        }
        reader.endObject();
    }

    /** A glyph of an embedded font: character "ch", family "fFamily", style "style", width "w" and its groups ("data": "shapes"). */
    private static void readGlyph(JsonReader reader, AnimationComposition composition) throws IOException {
        CharacterGlyph glyph = new CharacterGlyph();
        String character = null;
        String family = null;
        String style = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "ch": character = reader.nextString(); break;
                case "fFamily": family = reader.nextString(); break;
                case "style": style = reader.nextString(); break;
                case "w": glyph.width = reader.nextDouble(); break;
                case "data":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (!"shapes".equals(reader.nextName())) {
                            reader.skipValue();
                            continue;
                        }
                        for (ContentData content : readContents(reader, composition)) {
                            if (content instanceof ShapeGroupModel) {
                                glyph.shapes.add((ShapeGroupModel) content);
                            }
                        }
                    }
                    reader.endObject();
                    break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        if (character != null && !character.isEmpty() && family != null && style != null) {
            composition.characterMap.put(CharacterGlyph.hashFor(character.charAt(0), family, style), glyph);
        }
    }

    /**
     * A text layer's text: its document keyframes "d" and, in "a", the first entry's
     * animated properties "a": fill colour "fc", stroke colour "sc", stroke width "sw", tracking "t".
     */
    private static void readText(JsonReader reader, AnimationComposition composition, SolidLayerData layer) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "d": layer.textData = new AnimatableTextDocument(readDocuments(reader, composition)); break;
                case "a":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        while (reader.hasNext()) {
                            if (!"a".equals(reader.nextName()) || layer.textProperties != null) {
                                reader.skipValue();
                                continue;
                            }
                            layer.textProperties = readTextProperties(reader, composition);
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                    break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * A text layer's document keyframes, under the value key that ViewUtils.parseKeyframes reads (a hidden id): each its
     * start frame "t" and document "s". A document holds until the next one, so it is its keyframe's end value too
     * (parseKeyframes would drop a keyframe that has no end value).
     */
    private static List<KeyframeValue<TextDocument>> readDocuments(JsonReader reader, AnimationComposition composition) throws IOException {
        List<KeyframeValue<TextDocument>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if (!StringDecoder.decode(1210).equals(reader.nextName())) {
                reader.skipValue();
                continue;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                float frame = 0f;
                TextDocument document = null;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "t": frame = (float) reader.nextDouble(); break;
                        case "s": document = TextDocumentParser.INSTANCE.parse(reader, 1f); break;
                        default: reader.skipValue();
                    }
                }
                reader.endObject();
                if (document != null) {
                    keyframes.add(new KeyframeValue<>(composition, document, document, null, frame, null));
                }
            }
            reader.endArray();
        }
        reader.endObject();
        if (!keyframes.isEmpty()) {
            ViewUtils.linkAndTrim(keyframes);
        }
        return keyframes;
    }

    private static TextProperties readTextProperties(JsonReader reader, AnimationComposition composition) throws IOException {
        TextProperties properties = new TextProperties();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "fc": properties.color = ViewUtils.parseColorValue(reader, composition); break;
                case "sc": properties.stroke = ViewUtils.parseColorValue(reader, composition); break;
                case "sw": properties.strokeWidth = ViewUtils.parseKeyframeValue(reader, composition, true); break;
                case "t": properties.tracking = ViewUtils.parseKeyframeValue(reader, composition, false); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return properties;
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
                case "ty": layer.layerType = reader.nextInt(); break;
                case "refId": layer.imageAssetId = reader.nextString(); break;
                case "shapes": layer.shapes = readContents(reader, composition); break;
                case "parent": layer.parentId = reader.nextLong(); break;
                // The layer's transform; its inner keys are hidden, read by ViewUtils.parseTransform.
                case "ks": layer.transform = ViewUtils.parseTransform(reader, composition); break;
                case "tt":
                    int matte = reader.nextInt();
                    layer.matteType = matte >= 0 && matte < MatteType.values().length ? MatteType.values()[matte] : MatteType.NONE;
                    break;
                case "st": layer.startFrame = (float) reader.nextDouble(); break;
                case "sr": layer.timeStretch = (float) reader.nextDouble(); break;
                case "sw": layer.solidWidth = reader.nextInt(); break;
                case "sh": layer.solidHeight = reader.nextInt(); break;
                case "t": readText(reader, composition, layer); break;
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
        layer.id = id;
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
