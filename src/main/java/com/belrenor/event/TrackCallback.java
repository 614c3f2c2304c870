package com.belrenor.event;

/**
 * Handed to AdEvents2.handleTrackedClick by a click whose redirect resolved (OfferClickHandler's
 * state 4 click); the click calls nothing on it.
 */
public final class TrackCallback {
}
