package evbelor.vfito;

/**
 * Has no members; an instance offers only the methods inherited from Object.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub2 {
}
