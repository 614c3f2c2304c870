package com.bytedance.sdk.component.adexpress.core;

/**
 * The render request of a dynamic template as the measuring code reads it: the request's type,
 * the close button's position offset, its style name and caption, and whether it can be closed.
 * The renderer that fills it is not in the tree; a plain request has no type and no caption.
 */
public class ActionCallback {
    private String type;
    private int position;
    private String styleName;
    private String caption;
    private boolean closable;

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isClosable() {
        return closable;
    }
}
