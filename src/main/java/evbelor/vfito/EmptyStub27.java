package evbelor.vfito;

/**
 * Empty class: every instance is stateless and interchangeable with any other.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub27 {
}
