package evbelor.vfito;

/**
 * Empty class: instances keep no state and add no behaviour.
 */
public final class EmptyStub20 {
}
