package com.brilano.sdk.core.common.pipeline.chain;

import java.util.List;

/**
 * Runs the pipeline's steps from the given index on; past the last step the context's handler
 * gets the load.
 */
public final class LoadChain {
    private final List<LoadStep> steps;
    private final LoadContext context;
    private final int index;

    public LoadChain(List<LoadStep> steps, LoadContext context, int index) {
        this.steps = steps;
        this.context = context;
        this.index = index;
    }

    public final void run(LoadContext context) {
        if (this.index < this.steps.size()) {
            this.steps.get(this.index).run(new LoadChain(this.steps, context, this.index + 1), context);
        } else {
            context.getHandler().onChainDone(context);
        }
    }
}
