package com.ralnevan.insight.runtime.launch;

import android.content.Context;

import com.SigL360;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.util.ProcessMemoryInfo;

/** Adds an event's common fields at each assembly step; the kinds that need more extend it. */
public class CrashHandler {
    protected final CrashType crashType;
    protected final Context context;
    protected final AcSignalProvider signalProvider;
    protected final PreloadRecord preloadRecord;

    public CrashHandler(CrashType crashType, Context context, AcSignalProvider signalProvider, PreloadRecord preloadRecord) {
        this.crashType = crashType;
        this.context = context;
        this.signalProvider = signalProvider;
        this.preloadRecord = preloadRecord;
    }

    /** Step 0 the type and session, 1 the process, 3 the app's state, 4 the launch. */
    public CrashEntity adjustEntity(int step, CrashEntity entity) {
        switch (step) {
            case 0:
                entity.put(SigL360.d(7665), crashType.name());
                entity.put("session_id", signalProvider.getSessionId());
                break;
            case 1:
                entity.put("process_name", ProcessMemoryInfo.getProcessName());
                break;
            case 3:
                entity.put("is_foreground", signalProvider.isForeground());
                break;
            case 4:
                entity.put("launch_time", preloadRecord.getLaunchTime());
                entity.put("launch_mode", preloadRecord.getLaunchMode());
                break;
            default:
                break;
        }
        return entity;
    }
}
