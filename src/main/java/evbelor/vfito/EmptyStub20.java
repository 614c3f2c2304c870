package evbelor.vfito;

/**
 * Empty class: instances keep no state and add no behaviour.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub20 {
}
