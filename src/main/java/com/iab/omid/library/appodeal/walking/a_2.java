package com.iab.omid.library.appodeal.walking;

import com.iab.omid.library.appodeal.internal2.e;

import java.util.ArrayList;

/** The views measurement walks. */
public final class a_2 {
    /** An obstruction and the sessions that declared it. */
    public static final class a_3 {
        private final e obstruction;
        private final ArrayList<String> adSessionIds = new ArrayList<>();

        public a_3(e obstruction, String adSessionId) {
            this.obstruction = obstruction;
            adSessionIds.add(adSessionId);
        }

        public e a() {
            return obstruction;
        }

        public ArrayList<String> b() {
            return adSessionIds;
        }
    }
}
