package evbelor.vfito;

/**
 * Declares no members; instances offer only the inherited Object methods.
 */
public final class EmptyStub26 {
}
