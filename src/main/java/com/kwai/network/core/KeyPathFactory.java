package com.kwai.network.core;

/** Makes the named value (variable, key, constant, ...) that an expression token stands for, or null when the name is not its kind. */
public interface KeyPathFactory {
    /** Factories are asked in ascending priority. */
    int getPriority();

    NamedOption create(String name);
}
