package com.bykv.vk.openvk.preload.pipeline;

import java.util.List;
import java.util.Map;

/**
 * A fork: describe names the branch the input takes; the branch's steps run before the rest of
 * the chain. The branches are its first init parameter.
 */
public abstract class ValueDescriber extends Interceptor {
    private Map<String, List<Chain.Step>> branches;

    public abstract String describe(Object o);

    @Override
    @SuppressWarnings("unchecked")
    public void init(Object... params) {
        branches = (Map<String, List<Chain.Step>>) params[0];
    }

    protected Object runBranch(String name, Chain<Object> chain, Object input) throws Throwable {
        List<Chain.Step> steps = branches.get(name);
        if (steps == null) {
            throw new IllegalArgumentException(name);
        }
        return new Chain<Object>(steps, chain).proceed(input);
    }

    @Override
    public Object intercept(Chain<Object> chain, Object input) throws Throwable {
        return runBranch(describe(input), chain, input);
    }
}
