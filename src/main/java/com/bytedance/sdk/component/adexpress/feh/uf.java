package com.bytedance.sdk.component.adexpress.feh;

import com.bytedance.sdk.component.adexpress.render.DynamicRender;
import com.bytedance.sdk.component.adexpress.render.RenderResult;

/**
 * Told the outcome of an express ad's render chain (fn.nb.feh(), written from
 * core.ekn.widget.TimeoutHandler): the renderer that drew the ad with its result, or the code of the
 * failure that ended the chain.
 */
public interface uf {
    void nb(DynamicRender<?> render, RenderResult result);

    void a_(int code);
}
