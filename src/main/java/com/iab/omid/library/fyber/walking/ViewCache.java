package com.iab.omid.library.fyber.walking;

import com.iab.omid.library.fyber.internal.ObstructionEntry;

import java.util.ArrayList;

/** The views measurement walks, and for an obstruction the sessions that declared it. */
public final class ViewCache {
    public static final class ObstructionRecord {
        private final ObstructionEntry obstruction;
        private final ArrayList<String> adSessionIds = new ArrayList<>();

        public ObstructionRecord(ObstructionEntry obstruction, String adSessionId) {
            this.obstruction = obstruction;
            adSessionIds.add(adSessionId);
        }

        public ObstructionEntry getObstruction() {
            return obstruction;
        }

        public ArrayList<String> getAdSessionIds() {
            return adSessionIds;
        }
    }
}
