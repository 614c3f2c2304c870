package evbelor.vfito;

/**
 * Has no members, so instances hold no state and add no behaviour.
 */
public final class EmptyStub7 {
}
