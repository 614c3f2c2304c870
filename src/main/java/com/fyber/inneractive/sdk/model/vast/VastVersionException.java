package com.fyber.inneractive.sdk.model.vast;

/** A VAST document's version attribute that is not a version number. */
public class VastVersionException extends Exception {
    public VastVersionException(String version) {
        super("not a VAST version: " + version);
    }
}
