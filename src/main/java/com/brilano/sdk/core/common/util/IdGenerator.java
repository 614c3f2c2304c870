package com.brilano.sdk.core.common.util;

import java.util.UUID;

/** A fresh random id for each broadcast session MessageManager sends (its text is the id). */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static UUID generate() {
        return UUID.randomUUID();
    }
}
