package com.kwai.network.core;

import com.StringDecoder;

/** The kind of a cached animation file (a plain description or a zip of one), with the file extension that names it. */
public enum CacheKey {
    // ".json" is the project's own value: the plain extension is nowhere in the tree.
    PLAIN(".json"),
    ZIP(StringDecoder.decode(2857));

    public final String extension;

    CacheKey(String extension) {
        this.extension = extension;
    }
}
