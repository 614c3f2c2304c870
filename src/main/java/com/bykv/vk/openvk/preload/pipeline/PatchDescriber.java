package com.bykv.vk.openvk.preload.pipeline;

/**
 * A fork with a fallback: when the chosen branch fails, handleFailure names the branch to try
 * instead (or throws).
 */
public abstract class PatchDescriber extends ValueDescriber {
    public abstract String handleFailure(Object o, Throwable th, String branch);

    @Override
    public Object intercept(Chain<Object> chain, Object input) throws Throwable {
        String branch = describe(input);
        try {
            return runBranch(branch, chain, input);
        } catch (Throwable e) {
            return runBranch(handleFailure(input, e, branch), chain, input);
        }
    }
}
