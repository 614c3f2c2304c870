package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import java.util.List;

/**
 * Where one node of a laid-out dynamic template sits (dp): its box, its path from the root, the
 * frame it sits in and its children's frames by row (DynamicLayout fills it).
 */
public class LayoutFrame {
    public float left;
    public float top;
    public float width;
    public float height;
    public String path;
    public LayoutFrame parent;
    public LayoutNode node;
    /** The free width left in the row the node sits in. */
    public float lineMax;
    public List<LayoutNode> row;
    public List<List<LayoutFrame>> childFrames;
}
