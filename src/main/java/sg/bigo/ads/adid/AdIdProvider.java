package sg.bigo.ads.adid;

import android.content.Context;

import sg.bigo.ads.parcel.ExpiringEntry;

/** AdIdProvider, written from its callers in the part: the package's entry to the advertising id, through Play services or the id service directly. */
public final class AdIdProvider {
    private static final long SERVICE_TIMEOUT_MS = 3000L;

    public static ExpiringEntry fromPlayServices(Context context) {
        return AdIdHelper.fetchAdIdInfo(context);
    }

    public static ExpiringEntry fromService(Context context) {
        return AdIdServiceClient.fetchAdIdInfo(context, SERVICE_TIMEOUT_MS);
    }
}
