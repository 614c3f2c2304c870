/*
 * Holds the friendly obstruction entries, at most one per view. Adding checks that the view is
 * non-null and that any reason is at most 50 characters and matches pattern b. It then adds an
 * entry only if no existing entry holds the same view. Removing finds the entry by view identity.
 * a() returns the live list itself, not a copy.
 */
package com.iab.omid.library.inmobi.internal;

import android.view.View;

import com.StringDecoder;
import com.iab.omid.library.inmobi.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stores the registered friendly obstruction views.
 */
public class f {
    private static final Pattern b = Pattern.compile(StringDecoder.decode(11289));

    private final List<e> a = new ArrayList<>();

    private void a(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecoder.decode(11290));
        }
    }

    /**
     * A null reason passes both checks. Length is checked before the pattern.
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
        for (e entry : a) {
            // Compares by identity with the view that the entry's c() reference yields.
            if (entry.c().get() == view) {
                return entry;
            }
        }

        return null;
    }

    public List<e> a() {
        return a;
    }

    public void a(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String detailedReason) {
        a(view);
        a(detailedReason);

        e entry = b(view);
        // A second add for the same view is ignored, so the first purpose and reason are kept.
        if (entry == null) {
            a.add(new e(view, friendlyObstructionPurpose, detailedReason));
        }
    }

    public void b() {
        a.clear();
    }

    public void c(View view) {
        a(view);

        e entry = b(view);
        if (entry != null) {
            a.remove(entry);
        }
    }
}
