package com.kwai.network.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A view that holds children: the offset it gave each child, and whether it is the root that
 * AbstractAdView.layoutWithOffsets measures bounds against.
 */
public abstract class ParentView<T extends BaseModel> extends AbstractAdView<T> {
    public final Map<AbstractAdView<?>, Offset> offsets = new HashMap<>();
    public boolean isRoot;

    public ParentView(ViewParams<T> params) {
        super(params);
    }
}
