package com.bytedance.sdk.component.adexpress.feh;

/**
 * One renderer of an express ad's render chain (written from core.ekn.widget.TimeoutHandler, under
 * the names it uses): nb(chain) runs its render and tells the chain how it ended; nb() releases it.
 */
public interface fn {
    void nb();

    boolean nb(nb chain);

    /**
     * The chain a renderer runs in: hkl() whether the render's outcome was already reported,
     * nb(true) marks it reported, feh() the listener told the outcome, feh(renderer) whether another
     * renderer follows the given one, nb(renderer) runs the one that follows it.
     */
    interface nb {
        boolean hkl();

        void nb(boolean reported);

        uf feh();

        boolean feh(fn renderer);

        void nb(fn renderer);
    }
}
