package com.bytedance.sdk.openadsdk.core.ekn.hkl;

import com.bytedance.sdk.component.adexpress.render.DynamicClickListener;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionListener;

/**
 * The listeners of an ad's web renderer (written from bjc, its one implementation): the page's
 * clicks (it is told them as a DynamicClickListener and hands them to the one set by nb), and the
 * close its page asks for.
 */
public interface hkl extends DynamicClickListener {
    void nb(DynamicClickListener listener);

    void nb(InteractionListener listener);
}
