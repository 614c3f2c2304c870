/*
 * Declares a final class with no members; nothing in it runs.
 */
package com.kwai.network.core;

public final class EmptyHolderB {

}
