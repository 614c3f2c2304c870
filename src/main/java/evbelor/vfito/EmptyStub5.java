package evbelor.vfito;

/**
 * Declares no members; only the inherited Object methods are available on it.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub5 {
}
