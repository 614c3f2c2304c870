// Stand-in for Ogury Presage's SDK entry (not served): one shared instance.
package io.presage;

public final class Presage {
    private static final Presage INSTANCE = new Presage();

    private Presage() {
    }

    public static Presage getInstance() {
        return INSTANCE;
    }
}
