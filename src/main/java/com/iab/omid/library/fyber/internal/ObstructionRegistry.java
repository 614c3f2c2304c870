/*
 * Keeps the list of views registered as friendly obstructions, each with a purpose and an optional
 * detail string. Views are matched by identity through each entry's view reference. Adding the
 * same view twice therefore keeps only the first entry, with its original purpose and detail. A
 * null view, or a detail longer than 50 characters or not matching idPattern, is rejected with
 * IllegalArgumentException before the list changes.
 */
package com.iab.omid.library.fyber.internal;

import android.view.View;

import com.StringDecoder;
import com.iab.omid.library.fyber.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ObstructionRegistry {
    private static final Pattern idPattern = Pattern.compile(StringDecoder.decode(11289));
    /**
     * Kept in insertion order. getObstructions hands out this same list, so callers see, and can
     * change, the live contents.
     */
    private final List<ObstructionEntry> obstructions = new ArrayList<ObstructionEntry>();

    private void checkView(View view) {
        if (view == null) {
            String string2 = StringDecoder.decode(11290);
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string2);
            throw illegalArgumentException;
        }
    }

    /**
     * A null detail is allowed. Length is checked before the pattern, so a 51-character string
     * fails with the length message even if it would match.
     */
    private void checkId(String string2) {
        if (string2 == null) return;
        int n10 = string2.length();
        int n11 = 50;
        if (n10 > n11) {
            throw new IllegalArgumentException(StringDecoder.decode(11292));
        }
        boolean bl2 = idPattern.matcher(string2).matches();
        if (bl2) return;
        throw new IllegalArgumentException(StringDecoder.decode(11291));
    }

    /**
     * Compares with ==, not equals. An entry whose view has been collected yields null and cannot
     * match the non-null views passed in.
     */
    private ObstructionEntry findObstruction(View view) {
        for (ObstructionEntry obstructionEntry : this.obstructions) {
            if (obstructionEntry.getViewReference().get() == view) {
                return obstructionEntry;
            }
        }
        return null;
    }

    public List<ObstructionEntry> getObstructions() {
        return this.obstructions;
    }

    public void addObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String string2) {
        this.checkView(view);
        this.checkId(string2);
        ObstructionEntry obstructionEntry = this.findObstruction(view);
        if (obstructionEntry == null) {
            obstructionEntry = new ObstructionEntry(view, friendlyObstructionPurpose, string2);
            this.obstructions.add(obstructionEntry);
        }
    }

    public void clearObstructions() {
        this.obstructions.clear();
    }

    /**
     * Removing a view that was never added is a silent no-op.
     */
    public void removeObstruction(View view) {
        this.checkView(view);
        ObstructionEntry obstructionEntry = this.findObstruction(view);
        if (obstructionEntry == null) return;
        List<ObstructionEntry> list = this.obstructions;
        list.remove(obstructionEntry);
    }
}
