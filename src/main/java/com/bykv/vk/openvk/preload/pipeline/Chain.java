package com.bykv.vk.openvk.preload.pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps still to run. Each step is made fresh from its class and init parameters when the
 * chain reaches it; after the last step the chain goes on to the chain it was nested in.
 */
public class Chain<T> {
    public static final class Step {
        final Class<? extends PreloadRecord<?, ?>> type;
        final Object[] params;

        public Step(Class<? extends PreloadRecord<?, ?>> type, Object... params) {
            this.type = type;
            this.params = params;
        }
    }

    private final List<Step> steps;
    private final int index;
    private final Chain<?> next;

    public Chain(List<Step> steps, Chain<?> next) {
        this(steps, 0, next);
    }

    private Chain(List<Step> steps, int index, Chain<?> next) {
        this.steps = new ArrayList<>(steps);
        this.index = index;
        this.next = next;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object proceed(T input) throws Throwable {
        if (index >= steps.size()) {
            return next == null ? input : ((Chain) next).proceed(input);
        }
        Step step = steps.get(index);
        PreloadRecord record = step.type.newInstance();
        record.init(step.params);
        return record.intercept(new Chain(steps, index + 1, next), input);
    }
}
