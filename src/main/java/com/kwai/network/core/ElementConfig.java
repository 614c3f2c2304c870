package com.kwai.network.core;

/** An element group's config (ElementGroup): its elements, each one animation or event of the page. No field tag is known, so no parse fills it. */
public class ElementConfig {
    public ElementItem[] elements;
}
