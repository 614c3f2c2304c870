package evbelor.vfito;

/**
 * Declares no members; instances offer only what Object already provides.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub12 {
}
