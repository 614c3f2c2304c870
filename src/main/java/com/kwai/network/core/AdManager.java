package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder of a played animation (written from AdSlotDispatcher, which hears its loads and registers value
 * overrides on it): a description loaded through the cache-or-download task is shown on its CompositionDrawable (the
 * registry the overrides are added to), and then its listeners hear that the composition loaded.
 */
public class AdManager {
    public final CompositionDrawable registry = new CompositionDrawable();
    public final List<AdListener> listeners = new ArrayList<>();

    /** Loads the description of the request (cached, else downloaded) off the main thread and shows it when parsed. */
    @SuppressWarnings("unchecked")
    public LottieTask<AnimationComposition> load(ResourceDownloader request) {
        LottieTask<AnimationComposition> task = new LottieTask<AnimationComposition>(new CacheLoadTask(request), false);
        task.addSuccessListener(this::setComposition);
        return task;
    }

    public void setComposition(AnimationComposition composition) {
        if (!registry.setComposition(composition)) {
            return;
        }
        for (AdListener listener : new ArrayList<>(listeners)) {
            listener.onAdLoad(composition);
        }
    }
}
