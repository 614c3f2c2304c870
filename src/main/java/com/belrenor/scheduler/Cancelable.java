package com.belrenor.scheduler;

/** A task the timeout scheduler runs late; isCancelable says whether a cancel may interrupt it while it runs. */
public interface Cancelable extends Runnable {
    boolean isCancelable();
}
