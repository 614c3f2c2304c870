package evbelor.vfito;

/**
 * Declares no members, so every instance is stateless and interchangeable.
 */
public final class EmptyStub10 {
}
