package evbelor.vfito;

/**
 * Has no members, so all instances are stateless and behave the same.
 * Has no fields, methods or constructors beyond the implicit one.
 */
public final class EmptyStub14 {
}
