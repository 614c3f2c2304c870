package evbelor.vfito;

/**
 * Declares nothing, so all instances are stateless and equal in behaviour.
 */
public final class EmptyStub6 {
}
