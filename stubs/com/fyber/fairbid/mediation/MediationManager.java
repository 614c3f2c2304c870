// Stand-in for Digital Turbine FairBid's mediation manager (not served): one instance through its companion, holding the placements handler.
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.sdk.placements.PlacementsHandler;

public class MediationManager {
    public static final Companion Companion = new Companion();
    private static final MediationManager INSTANCE = new MediationManager();

    private final PlacementsHandler placementsHandler = new PlacementsHandler();

    public PlacementsHandler getPlacementsHandler() {
        return placementsHandler;
    }

    public static final class Companion {
        private Companion() {
        }

        public MediationManager getInstance() {
            return INSTANCE;
        }
    }
}
