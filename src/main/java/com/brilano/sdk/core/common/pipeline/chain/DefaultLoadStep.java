package com.brilano.sdk.core.common.pipeline.chain;

/**
 * The pipeline's standard step: adds nothing of its own and hands on, so the load goes ahead.
 */
public final class DefaultLoadStep implements LoadStep {
    @Override
    public final void run(LoadChain next, LoadContext context) {
        next.run(context);
    }
}
