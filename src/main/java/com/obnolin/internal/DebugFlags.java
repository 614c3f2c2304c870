/*
 * Holds one mutable global switch that the database classes check before logging.
 */
package com.obnolin.internal;

public abstract class DebugFlags {

  public static boolean debugEnabled = false;
}
