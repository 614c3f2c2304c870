package com.kwai.network.core;

import java.util.Map;

/**
 * A render task's views by node id: BaseAdView2 registers one over the map its node builder fills
 * (NodeBuilderRegistry.buildNode's results). It is the task's LayerProvider, the service its views
 * look another view of the same tree up by (ValueHelper.getItemDuration, the path animator, and
 * PlaybackDurationValue, which named it QosMonitorService.findView). Written from those callers.
 */
public class MapNodeIndex implements LayerProvider {
    public final Map<Integer, AbstractAdView<?>> nodes;

    public MapNodeIndex(Map<Integer, AbstractAdView<?>> nodes) {
        this.nodes = nodes;
    }

    @Override
    public AbstractAdView<?> findTarget(int id) {
        return nodes.get(id);
    }

    @Override
    public Map<Integer, AbstractAdView<?>> getSnapshot() {
        return nodes;
    }
}
