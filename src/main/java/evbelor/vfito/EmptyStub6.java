package evbelor.vfito;

/**
 * Declares nothing, so all instances are stateless and equal in behaviour.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub6 {
}
