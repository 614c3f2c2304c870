package com.iab.omid.library.vungle.walking;

import com.iab.omid.library.vungle.internal.FriendlyObstruction;

import java.util.ArrayList;

/** The views measurement walks. */
public final class TreeWalker {
    /** An obstruction and the sessions that declared it. */
    public static final class TreeWalkerResult {
        private final FriendlyObstruction obstruction;
        private final ArrayList<String> categories = new ArrayList<>();

        public TreeWalkerResult(FriendlyObstruction obstruction, String adSessionId) {
            this.obstruction = obstruction;
            categories.add(adSessionId);
        }

        public FriendlyObstruction getObstruction() {
            return obstruction;
        }

        public ArrayList<String> getCategories() {
            return categories;
        }
    }
}
