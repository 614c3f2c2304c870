package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one text document of a text layer (a keyframe value of its "d"): text "t", font name "f", size "s", tracking
 * "tr", baseline shift "ls", fill and stroke colours "fc"/"sc" (fractions, as ColorParser reads), stroke width "sw" and
 * stroke over fill "of". The keys are nowhere in the tree: they are the project's own values (the common animation JSON
 * names). Lengths are not scaled here: TextLayer scales them by the density as it draws.
 */
public class TextDocumentParser implements ValueParser<TextDocument> {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();

    @Override
    public TextDocument parse(JsonReader reader, float scale) throws IOException {
        TextDocument document = new TextDocument();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t": document.text = reader.nextString(); break;
                case "f": document.fontName = reader.nextString(); break;
                case "s": document.size = reader.nextDouble(); break;
                case "tr": document.tracking = reader.nextInt(); break;
                case "ls": document.baselineShift = reader.nextDouble(); break;
                case "fc": document.color = ValueHelper.parseRgbColor(reader); break;
                case "sc": document.strokeColor = ValueHelper.parseRgbColor(reader); break;
                case "sw": document.strokeWidth = reader.nextDouble(); break;
                case "of": document.strokeOverFill = reader.nextBoolean(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return document;
    }
}
