/*
 * Declares an empty final class with no fields or methods.
 */
package evbelor.vfito;

public final class EmptyHolder35 {
}
