/*
 * Reads one string from Android's secure settings table for the interface method a.
 */
package evbelor.vfito;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SecureSettingsReader implements com.applovin.impl.sdk.m.d {
    public SecureSettingsReader() {}

    @Override
    public final String a(ContentResolver contentResolver, String str) {
        // Settings.Secure.getString returns null when the named setting has no value, so callers
        // must handle null.
        return Settings.Secure.getString(contentResolver, str);
    }

    public SecureSettingsReader(int i) {}
}
