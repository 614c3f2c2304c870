package evbelor.vfito;

/**
 * Empty class: every instance is stateless and interchangeable with any other.
 */
public final class EmptyStub27 {
}
