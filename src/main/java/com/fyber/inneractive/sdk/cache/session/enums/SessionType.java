package com.fyber.inneractive.sdk.cache.session.enums;

import java.util.Locale;

/** The kinds of ad whose session statistics are counted; NONE counts nothing. */
public enum SessionType {
    NONE(null),
    BANNER_DISPLAY(SessionPlacement.BANNER),
    RECTANGLE_DISPLAY(SessionPlacement.RECTANGLE),
    INTERSTITIAL_DISPLAY(SessionPlacement.INTERSTITIAL),
    INTERSTITIAL_VIDEO(SessionPlacement.INTERSTITIAL),
    REWARDED_VIDEO(SessionPlacement.REWARDED);

    private final SessionPlacement placement;

    SessionType(SessionPlacement placement) {
        this.placement = placement;
    }

    public SessionPlacement event() {
        return placement;
    }

    /** The type of the given placement whose name holds the given kind, or NONE. */
    public static SessionType of(String placement, String kind) {
        String lowerKind = kind == null ? "" : kind.toLowerCase(Locale.US);
        for (SessionType type : values()) {
            if (type.placement != null && type.placement.value().equals(placement)
                    && type.name().toLowerCase(Locale.US).contains(lowerKind)) {
                return type;
            }
        }
        return NONE;
    }
}
