package com.fyber.inneractive.sdk.util;

/** Which of a deep link's urls is tried first. */
public enum UrlPriority {
    Primary, FallBack
}
