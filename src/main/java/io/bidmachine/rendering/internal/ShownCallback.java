package io.bidmachine.rendering.internal;

/** A step to run once an ad has appeared or disappeared (the end of its animation). */
public interface ShownCallback extends Runnable {
}
