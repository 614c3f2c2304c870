package evbelor.vfito;

/**
 * Has no fields or methods; instances expose only what Object provides.
 */
public final class EmptyStub29 {
}
