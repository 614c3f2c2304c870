/*
 * Keeps an ordered list of obstruction entries, at most one per view object, and checks inputs
 * before each change. addFriendlyObstruction rejects a null view or a bad detailed reason, then
 * adds an entry only if no entry already refers to the same view. removeFriendlyObstruction
 * deletes that view's entry if one exists. getObstructions hands out the live list itself.
 */
package com.iab.omid.library.vungle.internal;

import android.view.View;

import com.StringDecoder;
import com.iab.omid.library.vungle.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class FriendlyObstructionRegistry {

    /**
     * Compiled once. validateId requires the whole reason to match it, because matches() is used
     * rather than find().
     */
    private static final Pattern idPattern = Pattern.compile(StringDecoder.decode(11289));

    private final List<FriendlyObstruction> obstructions;

    public FriendlyObstructionRegistry() {
        this.obstructions = new ArrayList<FriendlyObstruction>();
    }

    private void validateView(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecoder.decode(11290));
        }
    }

    /**
     * A null reason is accepted. Length is checked first, so a 51-character string gets the length
     * message even if it also fails the pattern.
     */
    private void validateId(String id) {
        if (id != null) {
            if (id.length() > 50) {
                throw new IllegalArgumentException(StringDecoder.decode(11292));
            } else if (!idPattern.matcher(id).matches()) {
                throw new IllegalArgumentException(StringDecoder.decode(11291));
            }
        }
    }

    /**
     * Matches the referenced view by identity (==), not equals. An entry whose reference returns
     * null never matches, because callers pass a non-null view.
     */
    private FriendlyObstruction findObstruction(View view) {
        for (FriendlyObstruction obstruction : obstructions) {
            if (obstruction.getViewReference().get() == view) {
                return obstruction;
            }
        }

        return null;
    }

    /**
     * Returns the internal list, so changes made through it act on the registry directly.
     */
    public List<FriendlyObstruction> getObstructions() {
        return obstructions;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        validateView(view);
        validateId(detailedReason);

        // Adding the same view twice keeps the first entry; the second call's purpose and reason
        // are discarded.
        if (findObstruction(view) == null) {
            obstructions.add(new FriendlyObstruction(view, purpose, detailedReason));
        }
    }

    public void clearObstructions() {
        obstructions.clear();
    }

    /**
     * Removing a view that was never added does nothing.
     */
    public void removeFriendlyObstruction(View view) {
        validateView(view);

        FriendlyObstruction obstruction = findObstruction(view);

        if (obstruction != null) {
            obstructions.remove(obstruction);
        }
    }

}
