package com.iab.omid.library.bytedance2.walking;

import com.iab.omid.library.bytedance2.internal.FriendlyObstruction;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the views of the sessions' ads; a snapshot is what it found for one obstruction: the
 * sessions it covers.
 */
public class AdSessionWalker {
    public static class SessionSnapshot {
        private final FriendlyObstruction obstruction;
        private final List<String> ids = new ArrayList<>();

        public SessionSnapshot(FriendlyObstruction obstruction, String id) {
            this.obstruction = obstruction;
            ids.add(id);
        }

        public FriendlyObstruction getObstruction() {
            return obstruction;
        }

        public List<String> getIds() {
            return ids;
        }

        public void addId(String id) {
            ids.add(id);
        }
    }
}
