package evbelor.vfito;

/**
 * Declares no members; only the inherited Object methods are available on it.
 */
public final class EmptyStub5 {
}
