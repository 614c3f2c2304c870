package evbelor.vfito;

/**
 * Declares no members, so instances are stateless and interchangeable.
 */
public final class EmptyStub17 {
}
