package evbelor.vfito;

/**
 * Has no fields or methods, so instances carry no state of their own.
 */
public final class EmptyStub4 {
}
