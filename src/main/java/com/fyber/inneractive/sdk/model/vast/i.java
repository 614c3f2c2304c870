package com.fyber.inneractive.sdk.model.vast;

/** The kind of a companion ad's resource: HTML, an iframe url or a static image. */
public enum i {
    Html, Iframe, Static
}
