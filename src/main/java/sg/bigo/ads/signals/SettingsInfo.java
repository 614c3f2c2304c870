/*
 * Reports two flags, one read from a global setting and one from a system property, in a JSON
 * object where each flag that is on maps its setting or property name to 1. It returns null when
 * neither flag is on.
 */
package sg.bigo.ads.signals;

import android.content.Context;
import android.provider.Settings;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.constants.Constants2;
import sg.bigo.ads.helper.PropertyReader;

public final class SettingsInfo implements InfoCollector {

    private static JSONObject collectFlags(Context context) throws JSONException {
        String settingName = SigL360.d(11807);
        JSONObject jSONObject = new JSONObject();
        try {
            // A missing setting reads as the default 0, and any read error is swallowed so that
            // the property check still runs.
            if (Settings.Global.getInt(context.getContentResolver(), settingName, 0) == 1) {
                jSONObject.put(settingName, 1);
            }
        } catch (Throwable unused) {
        }
        String flagValue = Constants2.FLAG_VALUE;
        String propertyKey = Constants2.PROPERTY_KEY;
        String propertyValue = PropertyReader.read(propertyKey);
        // Calling equalsIgnoreCase on the constant means a null property value simply does not
        // match.
        if (flagValue.equalsIgnoreCase(propertyValue)) {
            jSONObject.put(propertyKey, 1);
        }
        if (jSONObject.length() == 0) {
            return null;
        }
        return jSONObject;
    }

    @Override // sg.bigo.ads.signals.InfoCollector
    public final Object collect(Context context) throws JSONException {
        return collectFlags(context);
    }

    @Override // sg.bigo.ads.signals.InfoCollector
    public final String getKey() {
        return Constants2.KEY_SETTINGS;
    }
}
