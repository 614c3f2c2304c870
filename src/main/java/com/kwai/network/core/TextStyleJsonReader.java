/*
 * Reads one JSON object of text style attributes from an android.util.JsonReader into a
 * TextStyleData. parse consumes the whole object. Recognized keys fill local values that start at
 * null, zero or true, and unknown keys are skipped. The collected values are passed to the
 * TextStyleData constructor in its own argument order. Keys may appear in any order, and a
 * repeated key keeps its last value.
 */
package com.kwai.network.core;

import android.util.JsonReader;

import com.StringDecoder;

import java.io.IOException;

public class TextStyleJsonReader implements ValueParser<TextStyleData>
{
    public static final TextStyleJsonReader INSTANCE = new TextStyleJsonReader();

    @Override
    public TextStyleData parse(JsonReader jsonReader, float width) throws IOException {
        // The reader must be positioned at the start of an object, or beginObject throws.
        jsonReader.beginObject();
        String text = null;
        String fontFamily = null;
        double bold = 0.0;
        double italic = 0.0;
        double lineSpace = 0.0;
        double fontSize = 0.0;
        int textAlign = 0;
        int fillColor = 0;
        int textColor = 0;
        int outlineColor = 0;
        // fontNormal starts as true, unlike the other values, so a missing key still gives a
        // normal font.
        boolean fontNormal = true;

        while(jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int keyIndex = -1;
            // The hash code only narrows the candidates, and equals confirms the key. A different
            // key with the same hash keeps keyIndex at -1 and is skipped.
            switch(nextName.hashCode()) {
                case 102:
                    if (nextName.equals(StringDecoder.decode(1182))) {
                        keyIndex = 0;
                    }
                    break;
                case 106:
                    if (nextName.equals(StringDecoder.decode(5317))) {
                        keyIndex = 1;
                    }
                    break;
                case 115:
                    if (nextName.equals(StringDecoder.decode(38))) {
                        keyIndex = 2;
                    }
                    break;
                case 116:
                    if (nextName.equals(StringDecoder.decode(37))) {
                        keyIndex = 3;
                    }
                    break;
                case 3261:
                    if (nextName.equals(StringDecoder.decode(13619))) {
                        keyIndex = 4;
                    }
                    break;
                case 3452:
                    if (nextName.equals(StringDecoder.decode(13618))) {
                        keyIndex = 5;
                    }
                    break;
                case 3463:
                    if (nextName.equals(StringDecoder.decode(13617))) {
                        keyIndex = 6;
                    }
                    break;
                case 3543:
                    if (nextName.equals(StringDecoder.decode(13616))) {
                        keyIndex = 7;
                    }
                    break;
                case 3664:
                    if (nextName.equals(StringDecoder.decode(13615))) {
                        keyIndex = 8;
                    }
                    break;
                case 3684:
                    if (nextName.equals(StringDecoder.decode(11225))) {
                        keyIndex = 9;
                    }
                    break;
                case 3710:
                    if (nextName.equals(StringDecoder.decode(11210))) {
                        keyIndex = 10;
                    }
                    break;
            }

            // Each index reads its value with the matching reader call. A value of the wrong JSON
            // type makes that call throw and ends the parse.
            switch(keyIndex) {
                case 0:
                    fontFamily = jsonReader.nextString();
                    break;
                case 1:
                    textAlign = jsonReader.nextInt();
                    break;
                case 2:
                    bold = jsonReader.nextDouble();
                    break;
                case 3:
                    text = jsonReader.nextString();
                    break;
                case 4:
                    // The text and outline colors are read through ValueHelper.parseRgbColor,
                    // while the fill color is read as a plain int.
                    textColor = ValueHelper.parseRgbColor(jsonReader);
                    break;
                case 5:
                    italic = jsonReader.nextDouble();
                    break;
                case 6:
                    lineSpace = jsonReader.nextDouble();
                    break;
                case 7:
                    fontNormal = jsonReader.nextBoolean();
                    break;
                case 8:
                    outlineColor = ValueHelper.parseRgbColor(jsonReader);
                    break;
                case 9:
                    fontSize = jsonReader.nextDouble();
                    break;
                case 10:
                    fillColor = jsonReader.nextInt();
                    break;
                // An unmatched key has its whole value skipped, including nested arrays or
                // objects, so the reader stays in step.
                default:
                    jsonReader.skipValue();
            }
        }

        // endObject consumes the closing brace, so the caller's reader carries on after this
        // object.
        jsonReader.endObject();
        // The argument order here differs from the read order above, so a new field must be placed
        // by position.
        return new TextStyleData(text, fontFamily, bold, textAlign, fillColor, italic, lineSpace, textColor, outlineColor, fontSize, fontNormal);
    }
}
