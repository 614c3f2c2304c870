package evbelor.vfito;

/**
 * Empty class: instances hold nothing and expose only inherited Object methods.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub16 {
}
