package com.ralnevan.insight.runtime.launch;

import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.runtime.launch.callback.AssemblyCallback;

import java.util.List;

import org.json.JSONArray;

/** Assembles each kind of event through its handler: launch crashes through LaunchCrashHandler, the rest the common one. */
public final class EventDispatcher {
    private static volatile EventDispatcher instance;
    private final AcSignalProvider signals = new AcSignalProvider();
    private final PreloadRecord preload = new PreloadRecord();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) instance = new EventDispatcher();
            }
        }
        return instance;
    }

    private CrashHandler handler(CrashType type) {
        return type == CrashType.LAUNCH
                ? new LaunchCrashHandler(ApmContext.getContext(), signals, preload)
                : new CrashHandler(type, ApmContext.getContext(), signals, preload);
    }

    public CrashEntity assemble(CrashType type, CrashAssembler.EventCallback callback) {
        return CrashAssembler.run(handler(type), new CrashEntity(), callback);
    }

    public CrashEntity assemble(final CrashType type, final AssemblyCallback callback) {
        return assemble(type, new CrashAssembler.EventCallback() {
            @Override
            public CrashEntity onPhase(int phase, CrashEntity entity) {
                return callback.fillStep(phase, entity);
            }

            @Override
            public CrashEntity onPhaseFailed(int phase, CrashEntity entity) {
                return callback.afterStep(phase, entity);
            }
        });
    }

    /** Completes an entity built elsewhere with its type's fields. */
    public CrashEntity assemble(CrashType type, CrashEntity entity) {
        return CrashAssembler.run(handler(type), entity, null);
    }

    public CrashEntity dispatch(CrashType type, CrashEntity entity) {
        return assemble(type, entity);
    }

    /** One report carrying a batch of ensure entries, for an instance's settings key. */
    public CrashEntity createEntity(List<? extends CrashEntity> bucket, Object configKey) {
        JSONArray data = new JSONArray();
        for (CrashEntity e : bucket) data.put(e.getJson());
        CrashEntity entity = assemble(CrashType.ENSURE, new CrashEntity());
        entity.put("data", data);
        if (configKey != null) entity.put("aid", configKey);
        return entity;
    }
}
