package evbelor.vfito;

/**
 * Declares an empty final class with only the default constructor.
 */
public final class ReservedHolderX {
}
