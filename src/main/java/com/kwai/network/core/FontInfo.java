package com.kwai.network.core;

/** A font that an animation's text layers name: its family and style. */
public class FontInfo {
    public String family;
    public String style;
}
