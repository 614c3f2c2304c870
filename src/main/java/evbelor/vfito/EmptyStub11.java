package evbelor.vfito;

/**
 * Has no fields or methods, so instances keep no state of their own.
 */
public final class EmptyStub11 {
}
