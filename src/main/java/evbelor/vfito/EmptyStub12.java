package evbelor.vfito;

/**
 * Declares no members; instances offer only what Object already provides.
 */
public final class EmptyStub12 {
}
