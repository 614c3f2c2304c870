package evbelor.vfito;

/**
 * Declares no members, so every instance is stateless and behaves identically.
 */
public final class EmptyStub3 {
}
