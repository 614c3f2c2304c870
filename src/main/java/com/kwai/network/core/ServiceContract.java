package com.kwai.network.core;

/** A service that the end of init starts (InitCallbackAdapter looks it up); nothing in the tree registers one yet. */
public interface ServiceContract {
    void initialize();
}
