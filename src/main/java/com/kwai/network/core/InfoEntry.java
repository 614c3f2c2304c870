package com.kwai.network.core;

/**
 * One entry of an action's InfoBlock: a payload that carries an envelope, which ResourcePreloader
 * preloads. Written from ResourcePreloader; no field tag is known, so no parse fills it.
 */
public final class InfoEntry {
    public Payload payload;

    public static final class Payload {
        public TaskEnvelope envelope;
    }
}
