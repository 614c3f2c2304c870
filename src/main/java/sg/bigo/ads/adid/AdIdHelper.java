/*
 * Reads an identifier string and a Boolean flag by calling methods through reflection on the
 * AdvertisingIdClient class, and wraps them in an ExpiringEntry; it returns null when either value
 * is null or any reflective step throws.
 */
package sg.bigo.ads.adid;

import android.content.Context;

import com.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdIdHelper {
    public static sg.bigo.ads.parcel.ExpiringEntry fetchAdIdInfo(Context context) {
        try {
            Object adInfo = AdvertisingIdClient.class.getMethod(StringDecoder.decode(6496), Context.class).invoke(null, context);
            Boolean bBool = (Boolean) adInfo.getClass().getMethod(StringDecoder.decode(6498), new Class[0]).invoke(adInfo, new Object[0]);
            String sId = (String) adInfo.getClass().getMethod(StringDecoder.decode(6497), new Class[0]).invoke(adInfo, new Object[0]);
            // Both values must be present, so a partial result is handled the same way as a
            // failure.
            if (sId == null || bBool == null) {
                return null;
            }
            return new sg.bigo.ads.parcel.ExpiringEntry(sId, bBool.booleanValue());
        } catch (Exception unused) {
            return null;
        }
    }
}
