package com.kwai.network.core;

import java.util.List;

/**
 * One content of a shape layer (a group, a path, a fill...), built from its description by ContentData.toContent.
 * setContents tells it the contents around it in its group: those before it and those after it.
 */
public interface ContentModel {
    String getName();

    void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter);
}
