package evbelor.vfito;

/**
 * Declares no fields or methods, so instances carry no state at all.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub1 {
}
