package evbelor.vfito;

/**
 * Has no members, so instances hold no state and add no behaviour.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub7 {
}
