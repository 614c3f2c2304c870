package evbelor.vfito;

/**
 * Has no fields or methods; instances carry nothing beyond Object.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub18 {
}
