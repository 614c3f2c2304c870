package com.kwai.network.core;

/**
 * A key-path factory that the default RPN registry lists. The tree holds no prefix or value that it
 * reads, so it names nothing: every word goes on to the other factories. It is asked last.
 */
public class Comma implements KeyPathFactory {
    public static final Comma INSTANCE = new Comma();

    @Override
    public int getPriority() {
        return Integer.MAX_VALUE;
    }

    @Override
    public NamedOption create(String name) {
        return null;
    }
}
