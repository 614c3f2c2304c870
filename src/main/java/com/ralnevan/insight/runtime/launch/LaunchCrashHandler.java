/*
 * Launch-crash handler (CrashType.LAUNCH) that builds the entity's header in numbered steps, each
 * after the base adjustEntity has run. Step 0 creates the header and sets it on the entity. Steps
 * 1, 2 and 5 read that header back from the entity to add to it.
 */
package com.ralnevan.insight.runtime.launch;

import android.content.Context;

import com.StringDecoder;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.launch.DeviceIdProvider;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;

final class LaunchCrashHandler extends CrashHandler {
    public LaunchCrashHandler(Context context, AcSignalProvider signalProvider, PreloadRecord preloadRecord) {
        super(CrashType.LAUNCH, context, signalProvider, preloadRecord);
    }

    // Fills in the entity's header according to the given step.
    @Override
    public final CrashEntity adjustEntity(int step, CrashEntity crashEntity) {
        crashEntity = super.adjustEntity(step, crashEntity);
        Header header;
        switch (step) {
            // Steps 3, 4 and any other number return the entity with only the base adjustment.
            default:
                return crashEntity;
            case 0:
                // Step 0 builds the header from the context, fills the basic fields, sets it on
                // the entity, and passes it to IoUtils.attachHeader with this handler's crash
                // type.
                header = Header.create(this.context);
                header.fillBasic();
                crashEntity.setHeader(header);
                IoUtils.attachHeader(crashEntity, header, this.crashType);
                return crashEntity;
            case 1:
                header = crashEntity.getHeader();
                header.fillRuntime();
                header.fillExtra();
                return crashEntity;
            case 2:
                Header.fillCustom(crashEntity.getHeader());
                // A failure to get the device id or to write it into the header JSON is ignored,
                // and the fields added by fillCustom stay in place.
                try {
                    crashEntity.getHeader().getJson().put(StringDecoder.decode(13152), DeviceIdProvider.getDeviceId(this.context));
                } catch (Throwable ignore){}
                return crashEntity;
            case 5:
                Header.fillFinal(crashEntity.getHeader());
                return crashEntity;
        }
    }
}
