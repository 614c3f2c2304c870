package evbelor.vfito;

/**
 * Declares no members, so instances hold no state of their own.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub28 {
}
