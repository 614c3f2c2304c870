package evbelor.vfito;

/**
 * Declares no fields or methods; only Object's methods exist on instances.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub8 {
}
