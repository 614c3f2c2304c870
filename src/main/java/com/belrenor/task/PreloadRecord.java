package com.belrenor.task;

/** The banner load that owns task.LoadTask and task.FailTask; the tree reads none of its members. */
public final class PreloadRecord {
}
