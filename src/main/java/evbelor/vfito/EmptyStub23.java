package evbelor.vfito;

/**
 * Empty body: all instances are stateless and behave the same.
 */
public final class EmptyStub23 {
}
