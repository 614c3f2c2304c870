package evbelor.vfito;

/**
 * Declares no members, so every instance is stateless and interchangeable.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub10 {
}
