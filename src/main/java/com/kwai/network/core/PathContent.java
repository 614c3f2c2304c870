package com.kwai.network.core;

import android.graphics.Path;

/** A content that gives a path (a shape, or a group of them) for the fills beside it to paint. */
public interface PathContent extends ContentModel {
    Path getPath();
}
