package com.belrenor.endcard2;

/**
 * The end card's action handler (BaseEndCardController.actionHandler); the tree calls none of its
 * members, so it only holds its end card.
 */
public final class ActionHandler {
    public final BaseEndCardController controller;

    public ActionHandler(BaseEndCardController controller) {
        this.controller = controller;
    }
}
