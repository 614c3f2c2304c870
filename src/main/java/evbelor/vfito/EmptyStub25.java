package evbelor.vfito;

/**
 * Has no fields or methods, so instances carry no state.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub25 {
}
