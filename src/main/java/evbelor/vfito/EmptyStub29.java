package evbelor.vfito;

/**
 * Has no fields or methods; instances expose only what Object provides.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub29 {
}
