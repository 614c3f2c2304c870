package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One glyph of an animation's embedded font, keyed in AnimationComposition.characterMap by hashFor: its advance width and
 * its outline as shape groups (TextLayer draws their paths in the text's colours).
 */
public class CharacterGlyph {
    public double width;
    public List<ShapeGroupModel> shapes = new ArrayList<>();

    /** The key of a glyph: its character, font family and style. */
    public static int hashFor(char character, String fontFamily, String style) {
        int result = character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + style.hashCode();
        return result;
    }
}
