/*
 * Keeps a list of views registered as friendly obstructions, each with a purpose and an optional
 * reason string. addObstruction and removeObstruction check their input, then find entries by
 * reference equality with the view. As a result a view appears at most once, and a second add of
 * the same view is ignored and keeps the first purpose and reason.
 */
package com.iab.omid.library.applovin.internal;

import android.view.View;

import com.StringDecoder;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ObstructionRegistry {

    private static final Pattern idPattern = Pattern.compile(StringDecoder.decode(11289));

    private final List<e> obstructions = new ArrayList<e>();

    private void validateView(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecoder.decode(11290));
        }
    }

    /**
     * A null reason passes; otherwise it must be at most 50 characters long (51 throws) and then
     * match idPattern in full.
     */
    private void validateId(String id) {
        if (id != null) {
            if (id.length() > 50) {
                throw new IllegalArgumentException(StringDecoder.decode(11292));
            }

            if (!idPattern.matcher(id).matches()) {
                throw new IllegalArgumentException(StringDecoder.decode(11291));
            }
        }
    }

    private e findObstruction(View view) {
        for (e obstruction : obstructions) {
            if (obstruction.c().get() == view) {
                return obstruction;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes a caller makes to it change the registry.
     */
    public List<e> getObstructions() {
        return obstructions;
    }

    public void addObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        validateView(view);
        validateId(reason);

        // Validation runs before this lookup, so an invalid reason throws even when the view is
        // already registered.
        if (findObstruction(view) == null) {
            e obstruction = new e(view, purpose, reason);
            obstructions.add(obstruction);
        }
    }

    public void clearObstructions() {
        obstructions.clear();
    }

    public void removeObstruction(View view) {
        validateView(view);

        e obstruction = findObstruction(view);
        if (obstruction != null) {
            obstructions.remove(obstruction);
        }
    }

}
