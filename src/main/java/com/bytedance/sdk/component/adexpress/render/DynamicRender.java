package com.bytedance.sdk.component.adexpress.render;

/** A dynamic template render: it renders on request, tells its callback, and gives the view it draws into. */
public interface DynamicRender<T> {
    void render(RenderCallback callback);

    T getRenderView();

    int getRenderType();

    /** The kind of layout it draws: 0 a plain one, 1 full screen (FullScreenAdConfig). */
    default int getLayoutType() {
        return 0;
    }
}
