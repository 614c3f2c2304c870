package com.yandex.mobile.ads.impl;

import android.view.View;

/** Builds the click listener of an ad view (evbelor.vfito.ClickListenerProvider implements it). */
public interface oo {
    View.OnClickListener a(uf target, hr0 data, q2 config, a71 handler, uo1 tracker, zb0 reporter);

    final class a_2 {
        private a_2() {
        }

        /** What a click does with these six can't be told from the one caller (none has a member it reads): the plainest listener takes the click and does nothing more. */
        public static View.OnClickListener create(uf target, hr0 data, q2 config, a71 handler, uo1 tracker, zb0 reporter) {
            return view -> {
            };
        }
    }
}
