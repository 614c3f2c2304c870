package evbelor.vfito;

/**
 * Declares no members, so instances hold no state of their own.
 */
public final class EmptyStub28 {
}
