package evbelor.vfito;

/**
 * Declares no members, so instances hold no state at all.
 */
public final class EmptyStub24 {
}
