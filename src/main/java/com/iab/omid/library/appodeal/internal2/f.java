/*
 * Keeps a list of entries, each pairing a view with a purpose and an optional reason, with at most
 * one entry per view. Adding checks the view and the reason first and skips a view already listed.
 * Lookup and removal match a view by reference equality against the view held in each entry.
 */
package com.iab.omid.library.appodeal.internal2;

import android.view.View;

import com.StringDecoder;
import com.iab.omid.library.appodeal.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class f {

    private final List<e> a = new ArrayList<>();
    private static final Pattern b = Pattern.compile(StringDecoder.decode(11289));

    /**
     * Rejects a null view with IllegalArgumentException before any lookup or change.
     */
    private void a(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecoder.decode(11290));
        }
    }

    /**
     * A null reason is accepted; a non-null one must be at most 50 characters and must fully match
     * the pattern.
     */
    private void a(String id) {
        if (id != null) {
            if (id.length() > 50) {
                throw new IllegalArgumentException(StringDecoder.decode(11292));
            }

            if (!b.matcher(id).matches()) {
                throw new IllegalArgumentException(StringDecoder.decode(11291));
            }
        }
    }

    private e b(View view) {
        for (e viewState : a) {
            if (viewState.c().get() == view) {
                return viewState;
            }
        }
        return null;
    }

    /**
     * Returns the backing list itself, so changes made through it affect this object's state.
     */
    public List<e> a() {
        return a;
    }

    public void a(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        a(view);
        a(detailedReason);

        if (b(view) == null) {
            a.add(new e(view, purpose, detailedReason));
        }
    }

    public void b() {
        a.clear();
    }

    public void c(View view) {
        a(view);

        e viewState = b(view);
        if (viewState != null) {
            a.remove(viewState);
        }
    }

}
