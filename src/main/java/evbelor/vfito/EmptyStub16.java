package evbelor.vfito;

/**
 * Empty class: instances hold nothing and expose only inherited Object methods.
 */
public final class EmptyStub16 {
}
