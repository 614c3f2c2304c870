/*
 * Parcelable holder of an enabled switch, a locked switch and a count, with initial values true,
 * false and 0. readFromParcel falls back to those same values, so a restored object matches a new
 * one when data is missing. Reads must follow the write order: enabled, locked, count.
 */
package sg.bigo.ads.config2;

import android.os.Parcel;

import com.StringDecoder;

import evbelor.vfito.StringFormatter;

import sg.bigo.ads.adinfo.CacheConfig;
import sg.bigo.ads.parcel.ParcelHolder;
import sg.bigo.ads.parcel.ParcelUtils;

public final class ConfigFlags implements CacheConfig, ParcelHolder {

    boolean enabled = true;

    boolean locked = false;

    int count = 0;

    @Override
    public final void writeToParcel(Parcel dest) {
        ParcelUtils.writeBoolean(dest, enabled);
        ParcelUtils.writeBoolean(dest, locked);
        dest.writeInt(count);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void readFromParcel(Parcel src) {
        enabled = ParcelUtils.readBoolean(src, true);
        locked = ParcelUtils.readBoolean(src, false);
        count = ParcelUtils.readIntOrDefault(src, 0);
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final String toString() {
        // Builds a brace-closed text of the three fields, with decoded labels before each value.
        return StringFormatter.appendAndBuild(new StringBuilder(StringDecoder.decode(12971)).append(enabled)
                        .append(StringDecoder.decode(12972)).append(locked)
                        .append(StringDecoder.decode(12973)), this.count, '}');
    }
}
