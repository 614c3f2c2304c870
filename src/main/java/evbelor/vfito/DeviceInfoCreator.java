/*
 * Acts as a Bundleable.Creator that rebuilds DeviceInfo objects by handing each Bundle to
 * DeviceInfo.CREATOR; it adds no checks and keeps no state.
 */
package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;

public final class DeviceInfoCreator implements Bundleable.Creator {
    public DeviceInfoCreator() {
    }

    public DeviceInfoCreator(int i) {
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return DeviceInfo.CREATOR.fromBundle(bundle);
    }
}
