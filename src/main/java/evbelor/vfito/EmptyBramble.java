/*
 * Final class with no fields or methods beyond the default constructor.
 */
package evbelor.vfito;

public final class EmptyBramble {}
