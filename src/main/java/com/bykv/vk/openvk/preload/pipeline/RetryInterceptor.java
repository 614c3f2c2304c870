package com.bykv.vk.openvk.preload.pipeline;

/**
 * Runs the rest of the chain with nextInput() until it succeeds or shouldRetry says no.
 */
public abstract class RetryInterceptor extends Interceptor {
    private Object input;

    protected Object getInput() {
        return input;
    }

    public abstract Object nextInput();

    public abstract boolean shouldRetry(Throwable exception);

    @Override
    public final Object intercept(Chain<Object> chain, Object input) throws Throwable {
        this.input = input;
        while (true) {
            try {
                return chain.proceed(nextInput());
            } catch (Throwable e) {
                if (!shouldRetry(e)) {
                    throw e;
                }
            }
        }
    }
}
