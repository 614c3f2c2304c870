/*
 * Builds and caches the device-info string sent with requests, in one of two formats chosen by
 * AdSettings2.getInfoFormat. Format 1 is a little-endian binary packet, gzipped and
 * Base64-encoded, inside a small JSON wrapper; any other format is a JSON object passed through
 * StringHelper.fetchValue and NameJoiner.join. Both builders read the same record fields and
 * helpers. getInfo builds the string once under a class-wide lock and returns the cached value
 * after that, while refreshInfo always rebuilds it.
 */
package sg.bigo.ads.request2;

import android.os.Build;
import android.util.Base64;

import com.SigL360;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

import sg.bigo.ads.adinfo.AdInfoHelper;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.codec.AdCodec;
import sg.bigo.ads.common.utils.PermissionUtils;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.response2.PacketWriter;
import sg.bigo.ads.parcel.AdDimensions;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.request3.ReportJsonBuilder;
import sg.bigo.ads.config3.AppConfigStore;
import sg.bigo.ads.strings.StringHelper;
import sg.bigo.ads.sysinfo.SystemInfo;

public class RequestBuilder2 {
    public static boolean cacheFlag = false;
    private final int modeNone = 0;
    private final int modeJson = 1;
    private final int modeBinary = 2;
    private final int modeVersion = 1;
    /**
     * Null until a build succeeds; a build that returns null leaves it null, so the next getInfo
     * call tries again.
     */
    public String cachedInfo;
    /**
     * Wall-clock milliseconds of the last build, set whether or not the build produced a string.
     */
    public long timestamp = 0;

    /**
     * Uses the binary wrapper only when settings exist and report format 1; null settings or any
     * other value select JSON.
     */
    private String buildInfo(PreloadRecord record) {
        AdSettings2 adSettings = AdManager.settings;
        if (adSettings != null && adSettings.getInfoFormat() == 1) {
            cachedInfo = buildWrappedInfo(record);
        } else {
            cachedInfo = buildJsonInfo(record);
        }

        timestamp = System.currentTimeMillis();
        return cachedInfo;
    }

    private static String buildJsonInfo(PreloadRecord record) {
        String tag = SigL360.d(26378);
        // A null record is logged and gives null, which getInfo does not cache.
        if (record == null) {
            String err = SigL360.d(26379);
            Logger2.log(0, tag, err);
            return null;
        }

        String appKey = record.config.getAppKey();
        String adVersion = record.adVersion;
        String pkgName = record.pkgName;
        int minVersion = record.minVersion;
        String channel = record.config.getChannel();
        String plat = SigL360.d(6850);
        String osVersion = Build.VERSION.RELEASE;
        String manufacturer = record.manufacturer;
        String brand = record.brand;
        String model = record.model;
        String locale = record.locale;
        int density = record.density;
        String androidId = record.androidId;
        String userAgent = record.getUserAgent();
        String network = record.getNetwork();
        String sdkType = SigL360.d(26377);
        String appName = record.getAppName();
        String deviceMask = AdCodec.getDeviceMask(record.context);
        String country = record.deviceInfo.getCountry();
        String permissionsEncoded = StringUtils2.encode(PermissionUtils.getPermissions());
        int batteryLevel = record.getBatteryLevel();
        String simInfo = record.deviceInfo.getSimInfo();
        String gaid = record.getGaid();
        String userLocation = record.getUserLocation();
        String userChannel = record.getUserChannel();
        String eventArray = ReportJsonBuilder.buildJson(null, record);
        String deviceToken = AdPrefs.getToken();
        AdDimensions size = record.getDimensions();

        // With no dimensions the three size fields are empty strings, not absent, so the keys are
        // still present.
        String width = "";
        String height = "";
        String scale = "";
        if (size != null) {
            width = String.valueOf(size.width);
            height = String.valueOf(size.height);
            scale = String.valueOf(size.scale);
        }

        int terminalType = record.terminalType;
        String channelNum = AppConfigStore.getRegion();
        int reportMode = AdPrefs.getModeB();
        int cacheLevel = AdPrefs.getModeC();
        int cacheCount = AdPrefs.getModeD();
        int eventMask = AdEventReporter.packStatusBits();
        String channelSig = record.getChannelSignature();
        // Boolean device states go in as 1 or 0 so the JSON and binary forms hold the same integer
        // values.
        int chargingStatus = record.isCharging() ? 1 : 0;
        int chargingSource = record.isAcCharging() ? 1 : 0;
        int limitedAppList = record.isAppListLimited() ? 1 : 0;
        int isRestricted = SystemInfo.isRestricted(record.context) ? 1 : 0;
        int bgDataUsage = SystemInfo.getBackgroundDataUsage(record.context);
        int isScreenOn = SystemInfo.isScreenOn(record.context) ? 1 : 0;
        int multiUserId = AdInfoHelper.getUserId();
        int appSignalCounter = record.appSignalCounter;
        int useGps = record.isGpsEnabled() ? 1 : 0;

        // Stays null if building or serializing the object throws, so the method then returns
        // null.
        String jsonString = null;
        try {
            JSONObject root = new JSONObject();
            // putOpt skips null values, so any null getter result leaves its key out of the JSON;
            // the binary form keeps a fixed slot for every field.
            root.putOpt(SigL360.d(19843), appKey);
            root.putOpt(SigL360.d(15550), adVersion);
            root.putOpt(SigL360.d(19844), pkgName);
            root.putOpt(SigL360.d(19845), minVersion);
            root.putOpt(SigL360.d(19846), channel);
            root.putOpt(SigL360.d(11311), plat);
            root.putOpt(SigL360.d(19847), osVersion);
            root.putOpt(SigL360.d(19848), manufacturer);
            root.putOpt(SigL360.d(13910), brand);
            root.putOpt(SigL360.d(6273), model);
            root.putOpt(SigL360.d(9282), locale);
            root.putOpt(SigL360.d(19850), density);
            root.putOpt(SigL360.d(19851), androidId);
            root.putOpt(SigL360.d(8675), userAgent);
            root.putOpt(SigL360.d(11418), network);
            root.putOpt(SigL360.d(6278), sdkType);
            root.putOpt(SigL360.d(19854), 50701);
            root.putOpt(SigL360.d(671), appName);
            root.putOpt(SigL360.d(19858), deviceMask);
            root.putOpt(SigL360.d(12879), country);
            root.putOpt(SigL360.d(6277), permissionsEncoded);
            root.putOpt(SigL360.d(2735), batteryLevel);
            root.putOpt(SigL360.d(12869), simInfo);
            root.putOpt(SigL360.d(19856), gaid);
            root.putOpt(SigL360.d(19864), userLocation);
            root.putOpt(SigL360.d(19865), userChannel);
            root.putOpt(SigL360.d(4785), eventArray);
            root.putOpt(SigL360.d(660), deviceToken);
            root.putOpt(SigL360.d(26380), width);
            root.putOpt(SigL360.d(26381), height);
            root.putOpt(SigL360.d(26382), scale);
            root.putOpt(SigL360.d(26383), terminalType);
            root.putOpt(SigL360.d(26384), channelNum);
            root.putOpt(SigL360.d(19857), channelSig);
            root.putOpt(SigL360.d(26385), chargingStatus);
            root.putOpt(SigL360.d(26386), chargingSource);
            root.putOpt(SigL360.d(26387), limitedAppList);
            root.putOpt(SigL360.d(26388), reportMode);
            root.putOpt(SigL360.d(26389), cacheLevel);
            root.putOpt(SigL360.d(23048), cacheCount);
            root.putOpt(SigL360.d(19855), eventMask);
            root.putOpt(SigL360.d(26390), isRestricted);
            root.putOpt(SigL360.d(26391), bgDataUsage);
            root.putOpt(SigL360.d(774), isScreenOn);
            root.putOpt(SigL360.d(26392), record.getLoadDuration());
            root.putOpt(SigL360.d(26393), multiUserId);
            root.putOpt(SigL360.d(19862), appSignalCounter);
            root.putOpt(SigL360.d(26394), record.getStorageFree());
            root.putOpt(SigL360.d(26395), record.getStorageTotal());
            root.putOpt(SigL360.d(26396), record.getMemoryFree());
            root.putOpt(SigL360.d(26397), record.getMemoryTotal());
            root.putOpt(SigL360.d(26398), useGps);
            jsonString = root.toString();
        } catch (Exception e) {
            Logger2.log(0, tag, SigL360.d(26399));
        }

        if (jsonString != null) {
            // The serialized JSON is not returned as is: it goes through fetchValue and then
            // NameJoiner.join, each with its own fixed argument.
            String encoded = StringHelper.fetchValue(jsonString, SigL360.d(26400));
            String suffixed = NameJoiner.join(encoded, SigL360.d(26401));
            return suffixed;
        }
        return null;
    }

    /**
     * Wraps the packed payload in a two-field JSON object holding the integer 1 and the payload.
     * If packing returns null, put removes that key, so the result holds only the first field.
     */
    private static String buildWrappedInfo(PreloadRecord record) {
        if (record != null) {
            String packedInfo = buildPackedInfo(record);
            JSONObject root = new JSONObject();
            try {
                root.put(SigL360.d(18731), 1);
                root.put(SigL360.d(1571), packedInfo);
            } catch (JSONException e) {
                // Ignored
            }
            String result = root.toString();
            return result;
        }

        String msg = SigL360.d(26379);
        Logger2.log(0, SigL360.d(26378), msg);
        return null;
    }

    /**
     * Write order defines the binary layout that is read back, so adding, removing or reordering a
     * write changes the format; the empty strings below hold their positions in that layout.
     */
    private static String buildPackedInfo(PreloadRecord record) {
        PacketWriter p = new PacketWriter();
        p.write(record.config.getAppKey());
        p.write(record.adVersion);
        p.write(record.pkgName);
        p.write(record.minVersion);
        p.write(record.config.getChannel());
        p.write(SigL360.d(6850));
        p.write(Build.VERSION.RELEASE);
        p.write(record.manufacturer);
        p.write(record.brand);
        p.write(record.model);
        p.write(record.locale);
        p.write(record.density);
        p.write(record.androidId);
        p.write(record.getUserAgent());
        p.write(record.getNetwork());
        p.write(SigL360.d(26377));
        p.write(50701);
        p.write(record.getAppName());
        p.write(AdCodec.getDeviceMask(record.context));
        p.write(record.deviceInfo.getCountry());
        p.write(StringUtils2.encode(PermissionUtils.getPermissions()));
        p.write(record.getBatteryLevel());
        p.write(record.deviceInfo.getSimInfo());
        p.write(record.getGaid());
        p.write(record.getUserLocation());
        p.write(record.getUserChannel());
        p.write(ReportJsonBuilder.buildJson(null, record));
        p.write(AdPrefs.getToken());

        AdDimensions size = record.getDimensions();
        String width = "";
        String height = "";
        String scale = "";
        if (size != null) {
            width = String.valueOf(size.width);
            height = String.valueOf(size.height);
            scale = String.valueOf(size.scale);
        }

        p.write(width);
        p.write(height);
        p.write(scale);

        p.write(record.terminalType);
        p.write(AppConfigStore.getRegion());
        p.write(record.getChannelSignature());
        p.write(record.isCharging() ? 1 : 0);
        p.write(record.isAcCharging() ? 1 : 0);
        p.write(record.isAppListLimited() ? 1 : 0);
        p.write(AdPrefs.getModeB());
        p.write(AdPrefs.getModeC());
        p.write(AdPrefs.getModeD());
        p.write(AdEventReporter.packStatusBits());
        p.write(SystemInfo.isRestricted(record.context) ? 1 : 0);
        p.write(SystemInfo.getBackgroundDataUsage(record.context));
        p.write(SystemInfo.isScreenOn(record.context) ? 1 : 0);

        // Three empty-string entries keep the positions between the screen state and the load
        // duration.
        String emptyStr = "";
        p.write(emptyStr);
        p.write(emptyStr);
        p.write(emptyStr);

        p.write(record.getLoadDuration());
        p.write(record.appSignalCounter);

        // Two more empty-string entries keep the positions before the user id.
        String dummy = "";
        p.write(dummy);
        p.write(dummy);

        p.write(AdInfoHelper.getUserId());
        p.write(record.isGpsEnabled() ? 1 : 0);
        p.write(record.getStorageFree());
        p.write(record.getStorageTotal());
        p.write(record.getMemoryFree());
        p.write(record.getMemoryTotal());

        // Adds up the size each record reports, so the buffer is allocated at exactly the packet
        // length.
        int totalLength = 0;
        for (int i = 0; i < p.records.size(); i++) {
            totalLength += p.records.get(i).size();
        }

        ByteBuffer buffer = ByteBuffer.allocate(totalLength);
        // Any multi-byte value that a record writes into this buffer is stored least-significant
        // byte first.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        for (int j = 0; j < p.records.size(); j++) {
            p.records.get(j).write(buffer);
        }

        // The backing array holds the whole packet, with no extra capacity, because the buffer was
        // allocated at exactly totalLength.
        byte[] data = buffer.array();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // close writes the gzip trailer; toByteArray must come after it or the compressed data
            // is incomplete.
            gzip.close();
        } catch (IOException e) {
            // A compression failure makes the whole packed string null.
            return null;
        }

        byte[] compressed = bos.toByteArray();
        // NO_WRAP produces one line with no line breaks, which keeps the value intact as a JSON
        // string.
        String encoded = Base64.encodeToString(compressed, Base64.NO_WRAP);

        try {
            bos.close();
        } catch (IOException e) {
        }

        return encoded;
    }

    /**
     * Double-checked caching: a cached value is returned without locking; otherwise the class-wide
     * lock lets only one thread build, and a thread that waited finds the value already stored.
     */
    public final String getInfo(PreloadRecord record) {
        String currentCache = this.cachedInfo;
        if (currentCache != null) {
            return currentCache;
        }

        synchronized (RequestBuilder2.class) {
            currentCache = this.cachedInfo;
            if (currentCache != null) {
                return currentCache;
            }

            String created = this.buildInfo(record);
            this.cachedInfo = created;
            return created;
        }
    }

    /**
     * Always rebuilds from the given record and replaces the cache, even when the new build is
     * null.
     */
    public final synchronized String refreshInfo(PreloadRecord record) {
        String created = this.buildInfo(record);
        this.cachedInfo = created;
        return created;
    }
}
