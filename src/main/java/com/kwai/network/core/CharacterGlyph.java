package com.kwai.network.core;

/** One glyph of an animation's embedded font, keyed in AnimationComposition.characterMap by hashFor. */
public class CharacterGlyph {
    public double width;

    /** The key of a glyph: its character, font family and style. */
    public static int hashFor(char character, String fontFamily, String style) {
        int result = character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + style.hashCode();
        return result;
    }
}
