package com.kwai.network.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Makes the id of a queued upload (TaskHandle) from its seed text: the same seed gives the same id. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generate(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
