package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.model.vast.x;

import java.util.List;

/** Gives the tracking urls of a VAST event, or null when it has none. */
public interface i {
    List a(x event);
}
