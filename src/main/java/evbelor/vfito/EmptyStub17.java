package evbelor.vfito;

/**
 * Declares no members, so instances are stateless and interchangeable.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub17 {
}
