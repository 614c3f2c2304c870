package evbelor.vfito;

/**
 * Empty body: instances are stateless and carry nothing beyond Object itself.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub9 {
}
