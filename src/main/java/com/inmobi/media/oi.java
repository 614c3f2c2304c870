package com.inmobi.media;

/** The ad value that {@link gi} maps; its callers (evbelor.vfito.InMobiAdMapper, InMobiFunction) read no member of it. */
public class oi {
}
