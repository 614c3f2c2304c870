package com.kwai.network.core;

/**
 * A click action's parameters (ClickActionTask reads them): the view it goes to, by its page id (none
 * sends it to the page's action handler), and its type, 1 to 6. Written from ClickActionTask; the
 * tree ties it to none of ProtoRequestMessage's blocks, so nothing parses it yet.
 */
public class ActionRequest {
    public int viewId;
    public int actionType;
}
