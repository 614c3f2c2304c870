package evbelor.vfito;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public final class EmptyStub15 {
}
