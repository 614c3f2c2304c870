package com.bytedance.sdk.component.adexpress.feh;

import android.view.View;

import com.bytedance.sdk.component.adexpress.render.RenderResultListener;

/**
 * A web renderer of an express ad (written from core.ekn.hkl.bjc, its one implementation, under the
 * names it uses): nb() builds its page view, feh() loads the ad's page into it, bjc() is the view it
 * draws into, hkl() releases it. It hears the result its page reports (RenderResultListener).
 */
public interface mr extends RenderResultListener {
    void nb();

    void feh();

    void hkl();

    View bjc();
}
