package evbelor.vfito;

/**
 * Has no fields or methods; instances carry nothing beyond Object.
 */
public final class EmptyStub18 {
}
