package sg.bigo.ads.vendor;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.SigL360;

import sg.bigo.ads.parcel.ExpiringEntry;

/**
 * Reads secure settings of a specific manufacturer.
 */
public final class VendorSettings {

    /**
     * Reads the secure settings when the device manufacturer matches.
     *
     * @param context The context.
     * @return The read value and flag.
     */
    public static ExpiringEntry read(Context context) {
        // These defaults are returned unchanged when the manufacturer does not match.
        boolean flag = true;
        String value = "";
        String manufacturer = SigL360.d(6848);
        if (manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // Without a default, getInt throws when the setting is missing. The string read is
                // then skipped, so the value stays empty and the flag stays true.
                flag = Settings.Secure.getInt(contentResolver, SigL360.d(6836)) != 0;
                value = Settings.Secure.getString(contentResolver, SigL360.d(6837));
            } catch (Settings.SettingNotFoundException unused) {
            }
        }
        return new ExpiringEntry(value, flag);
    }
}
