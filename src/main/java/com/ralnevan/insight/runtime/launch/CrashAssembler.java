package com.ralnevan.insight.runtime.launch;

import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.runtime.ErrorLogger;

/** Builds an event in steps 0 to 5: the type's handler adds its fields, then the caller's callback. */
public final class CrashAssembler {
    public static final int STEPS = 6;

    /** The caller's part of each step, and what it keeps after each step. */
    public interface EventCallback {
        CrashEntity onPhase(int phase, CrashEntity entity);

        CrashEntity onPhaseFailed(int phase, CrashEntity entity);
    }

    static CrashEntity run(CrashHandler handler, CrashEntity entity, EventCallback callback) {
        for (int step = 0; step < STEPS; step++) {
            try {
                entity = handler.adjustEntity(step, entity);
                if (callback != null) entity = callback.onPhase(step, entity);
            } catch (Throwable t) {
                ErrorLogger.report(t, "npth");
            }
            if (callback != null) entity = callback.onPhaseFailed(step, entity);
        }
        return entity;
    }
}
