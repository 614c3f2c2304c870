/*
 * An empty final class with no fields, methods or constructors.
 */
package evbelor.vfito;

public final class ReservedHolder26 {
}
