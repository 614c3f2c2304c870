/*
 * Keeps a list of obstruction entries with at most one per view. Adding validates the view and
 * reason and ignores a view already present, removing drops the entry whose referenced view is the
 * same object, and b() clears them all. a() returns the list itself, so callers see later changes.
 */
package com.iab.omid.library.toponad.internal;

import android.view.View;

import com.StringDecoder;
import com.iab.omid.library.toponad.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class f {

    private static final Pattern b = Pattern.compile(StringDecoder.d(11289));
    private final List<e> a = new ArrayList<>();

    private void a(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecoder.d(11290));
        }
    }

    /**
     * A null reason passes; otherwise it must be at most 50 characters and match pattern b in
     * full.
     */
    private void a(String id) {
        if (id != null) {
            if (id.length() > 50) {
                throw new IllegalArgumentException(StringDecoder.d(11292));
            }

            if (!b.matcher(id).matches()) {
                throw new IllegalArgumentException(StringDecoder.d(11291));
            }
        }
    }

    private e b(View view) {
        for (e obstruction : a) {
            // Matches by reference identity, not by equals.
            if (obstruction.c().get() == view) {
                return obstruction;
            }
        }
        return null;
    }

    public List<e> a() {
        return a;
    }

    public void a(View view, FriendlyObstructionPurpose purpose, String reason) {
        a(view);
        a(reason);

        // A second add for the same view keeps the first entry and discards the new purpose and
        // reason.
        if (b(view) == null) {
            e obstruction = new e(view, purpose, reason);
            a.add(obstruction);
        }
    }

    public void b() {
        a.clear();
    }

    public void c(View view) {
        a(view);

        e obstruction = b(view);
        if (obstruction != null) {
            a.remove(obstruction);
        }
    }
}
