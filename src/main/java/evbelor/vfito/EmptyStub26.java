package evbelor.vfito;

/**
 * Declares no members; instances offer only the inherited Object methods.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub26 {
}
