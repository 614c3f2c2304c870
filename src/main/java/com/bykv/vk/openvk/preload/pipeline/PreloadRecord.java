package com.bykv.vk.openvk.preload.pipeline;

/**
 * One step of a pipeline: takes its input and hands its output on to the rest of the chain.
 */
public abstract class PreloadRecord<I, O> {
    public void init(Object... params) {
    }

    public abstract Object intercept(Chain<O> chain, I input) throws Throwable;
}
