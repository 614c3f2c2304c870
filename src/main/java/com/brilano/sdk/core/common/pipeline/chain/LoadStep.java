package com.brilano.sdk.core.common.pipeline.chain;

/**
 * One step of a placement's load pipeline: does its part and hands on to the rest of the chain.
 */
public interface LoadStep {
    void run(LoadChain next, LoadContext context);
}
