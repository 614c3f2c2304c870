package com.belrenor.request4;

/**
 * What signs a request of the second HTTP stack (network.JsonRequest hands it to its base); nothing
 * in the tree calls a member of it.
 */
public interface RequestSigner {
}
