package evbelor.vfito;

/**
 * Declares no members, so instances hold no state at all.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub24 {
}
