package com.brilano.sdk.core.api;

/**
 * The app's listener for the ad sources' load states of a placement, which a format's ad object
 * hands to the hook it builds for each adapter load (ATMediaVideo). Nothing in the tree tells it
 * a state, so it declares none.
 */
public interface ATAdSourceStatusListener {
}
