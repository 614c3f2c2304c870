/*
 * Keeps an ordered list of views registered as friendly obstructions, with at most one entry per
 * view. addObstruction checks that the view is non-null and that the optional reason is at most 50
 * characters and matches a fixed pattern, and only then adds it. removeObstruction finds the entry
 * by view identity and removes it. Lookups compare the view reference held by each entry against
 * the given view.
 */
package com.iab.omid.library.bytedance2.internal;

import android.view.View;

import com.StringDecoder;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>Manages a list of FriendlyObstruction objects.</p>
 */
public class ObstructionRegistry {

    private static final Pattern ALLOWED_ID_PATTERN = Pattern.compile(StringDecoder.decode(11289));

    private final List<FriendlyObstruction> obstructions = new ArrayList<FriendlyObstruction>();

    private void validateView(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecoder.decode(11290));
        }
    }

    private void validateId(String id) {
        // A null reason passes; a non-null one is checked for length first, then against the
        // pattern.
        if (id != null) {
            if (id.length() > 50) {
                throw new IllegalArgumentException(StringDecoder.decode(11292));
            }
            if (!ALLOWED_ID_PATTERN.matcher(id).matches()) {
                throw new IllegalArgumentException(StringDecoder.decode(11291));
            }
        }

    }

    private FriendlyObstruction findObstruction(View view) {
        FriendlyObstruction result = null;
        for (FriendlyObstruction friendlyObstruction : obstructions) {
            // Compares by identity with ==, so two distinct but equal views get separate entries.
            if (friendlyObstruction.getView().get() == view) {
                result = friendlyObstruction;
                break;
            }
        }
        return result;
    }

    public List<FriendlyObstruction> getObstructions() {
        // Returns the internal list itself, so callers see, and can change, the registry directly.
        return obstructions;
    }

    public void addObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        validateView(view);
        validateId(reason);
        // Adding a view that is already present is ignored, and the first purpose and reason are
        // kept.
        if (findObstruction(view) == null) {
            obstructions.add(new FriendlyObstruction(view, purpose, reason));
        }
    }

    public void clearObstructions() {
        obstructions.clear();
    }

    public void removeObstruction(View view) {
        validateView(view);
        FriendlyObstruction found = findObstruction(view);
        if (found != null) {
            obstructions.remove(found);
        }
    }

}
