package evbelor.vfito;

/**
 * Has no fields or methods, so instances keep no state of their own.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub11 {
}
