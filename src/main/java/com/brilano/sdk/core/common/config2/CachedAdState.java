package com.brilano.sdk.core.common.config2;

/**
 * What a placement's previous load left behind: PreviousAdCache keeps it per placement id, and
 * PlacementAdManager hands it on to the next load's task info and request (previousState). No
 * caller reads its values; UnitInfo pairs an offer with the state its load left.
 */
public class CachedAdState {

    public static class UnitInfo {
        public final AdOffer offer;
        public final CachedAdState state;

        public UnitInfo(AdOffer offer, CachedAdState state) {
            this.offer = offer;
            this.state = state;
        }
    }
}
