package evbelor.vfito;

/**
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub18 {}
