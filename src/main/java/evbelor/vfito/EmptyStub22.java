package evbelor.vfito;

/**
 * Declares no fields or methods; only Object's methods exist on instances.
 */
public final class EmptyStub22 {
}
