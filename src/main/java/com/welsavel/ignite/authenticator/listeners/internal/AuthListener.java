package com.welsavel.ignite.authenticator.listeners.internal;

/** Receives the authenticator's commands; the command receiver hands them on. */
public interface AuthListener {
}
