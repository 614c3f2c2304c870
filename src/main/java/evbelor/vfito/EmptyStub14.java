package evbelor.vfito;

/**
 * Has no members, so all instances are stateless and behave the same.
 */
public final class EmptyStub14 {
}
