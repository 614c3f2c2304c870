package com.ralnevan.insight.runtime.launch.callback;

import com.ralnevan.insight.entity.CrashEntity;

/** Adds its fields at each step of an event's assembly, and keeps the entity after each step. */
public interface AssemblyCallback {
    CrashEntity fillStep(int step, CrashEntity data);

    CrashEntity afterStep(int step, CrashEntity data);
}
