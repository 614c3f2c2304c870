package evbelor.vfito;

/**
 * Has no members; an instance offers only the methods inherited from Object.
 */
public final class EmptyStub2 {
}
