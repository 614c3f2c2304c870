package evbelor.vfito;

/**
 * Empty body: instances are stateless and carry nothing beyond Object itself.
 */
public final class EmptyStub9 {
}
