package com.belrenor.expressad.video.dynview.widget;

/**
 * The campaign-choice template's view kind: the layout type its reward views read (no code in the
 * tree sets it).
 */
public final class AnyThinkOrderCampView {
    public static int layoutType;

    private AnyThinkOrderCampView() {
    }
}
