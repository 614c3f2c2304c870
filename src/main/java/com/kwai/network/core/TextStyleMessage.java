/*
 * Protobuf-style message holding a font size, font family, line height and letter spacing. accept
 * reads tagged fields until tag 0 or a field that can't be skipped, and clear sets the floats to
 * zero and the family to an empty string.
 */
package com.kwai.network.core;

public final class TextStyleMessage extends Node2 {
    public String fontFamily;
    public float fontSize;
    public float letterSpacing;
    public float lineHeight;

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 13 is field 1 as a fixed 32-bit float, 18 is field 2 as a length-delimited
            // string, and 29 and 37 are fields 3 and 4 as fixed 32-bit floats.
            if (readTag == 13) {
                this.fontSize = Float.intBitsToFloat(input.readRawLittleEndian32());
            } else if (readTag == 18) {
                this.fontFamily = input.readString();
            } else if (readTag == 29) {
                this.lineHeight = Float.intBitsToFloat(input.readRawLittleEndian32());
            } else if (readTag != 37) {
                // When skipField returns false, parsing stops and keeps the fields read so far.
                if (!input.skipField(readTag)) {
                    return this;
                }
            } else {
                this.letterSpacing = Float.intBitsToFloat(input.readRawLittleEndian32());
            }
        }
    }

    public TextStyleMessage() {
        clear();
    }

    public TextStyleMessage clear() {
        this.fontSize = 0.0f;
        this.fontFamily = "";
        this.lineHeight = 0.0f;
        this.letterSpacing = 0.0f;
        return this;
    }
}
