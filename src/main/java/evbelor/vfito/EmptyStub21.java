package evbelor.vfito;

/**
 * Has no members, so instances carry no state of their own.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub21 {
}
