/*
 * Holds the app's ad configuration and persists it through ParcelCache, reading it back field by
 * field in the order it was written. loadConfig is the entry point: it takes raw config text,
 * decodes it when it is not plain JSON, parses it, and applies it only when its version is newer
 * than the stored one, or equal to it while an update is pending. The three ad type sections are
 * refreshed on every applied load. The server lists, timeouts, retry limits and caller overrides
 * are replaced only when the version changes. Encryption rules and settings are kept as raw JSON
 * strings and pushed into the shared CryptoState manager both on load and on restore.
 */
package sg.bigo.ads.config;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.SigL360;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.AdsHelper;
import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.configs.AdTypeConfig;
import sg.bigo.ads.configs.AdsConfig;
import sg.bigo.ads.configs.FallbackServerList;
import sg.bigo.ads.configs.PrimaryServerList;
import sg.bigo.ads.configs.RetryConfig;
import sg.bigo.ads.configs.TimeoutConfig;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.CacheDirs;
import sg.bigo.ads.parcel.ParcelCache;
import sg.bigo.ads.parcel.ParcelUtils;
import sg.bigo.ads.strings.StringHelper;

public final class AppConfig2 extends ParcelCache {
    public final AdsConfig adsConfig;
    public final AdTypeConfig bannerConfig;
    final PrimaryServerList clickConfig;
    final FallbackServerList dnsConfig;
    public final AdTypeConfig splashConfig;
    public final TimeoutConfig timeoutConfig;
    public final RetryConfig retryConfig;
    String baseUrl;
    /**
     * Set to true when decoding the config text reported an exception; only a restore from disk
     * resets it.
     */
    boolean hasLoadError;
    boolean plain;
    /**
     * When true, a config with the same version as the stored one is still applied; it is cleared
     * after each applied load.
     */
    private boolean pendingUpdate;
    /**
     * Raw JSON of the encryption rules and settings, kept so they can be pushed into CryptoState
     * again after a restore.
     */
    private String rawRules;
    private String rawSettings;
    /**
     * Version of the last applied config; incoming configs below it are ignored.
     */
    private int version;

    public AppConfig2(Context context, AdSettings2 config) {
        super(context);
        this.adsConfig = new AdsConfig(AdsHelper.adsDefaults());
        this.bannerConfig = new AdTypeConfig(AdsHelper.bannerDefaults(), "");
        this.splashConfig = new AdTypeConfig(AdsHelper.splashDefaults(), "");
        this.clickConfig = new PrimaryServerList();
        this.dnsConfig = new FallbackServerList();
        this.timeoutConfig = new TimeoutConfig();
        this.retryConfig = new RetryConfig(config);
        // readFromParcel uses the same default when the stored string is missing, so a fresh
        // object and a partial restore agree.
        this.baseUrl = SigL360.d(10920);
        this.pendingUpdate = false;
        this.rawRules = "";
        this.rawSettings = "";
    }

    @Override
    public final String getFileName() {
        return SigL360.d(46717);
    }

    @Override
    public final String getTag() {
        return SigL360.d(46743);
    }

    @Override
    public final void writeToParcel(Parcel out) {
        // Format marker read first by readFromParcel; any change to the field order below must be
        // matched there.
        out.writeInt(4);
        out.writeInt(this.version);
        ParcelUtils.writeBoolean(out, this.plain);
        ParcelUtils.writeBoolean(out, this.hasLoadError);
        out.writeString(this.baseUrl);
        ParcelUtils.writeParcelable(out, this.adsConfig);
        ParcelUtils.writeParcelable(out, this.bannerConfig);
        ParcelUtils.writeParcelable(out, this.splashConfig);
        ParcelUtils.writeParcelable(out, this.clickConfig);
        ParcelUtils.writeParcelable(out, this.dnsConfig);
        ParcelUtils.writeParcelable(out, this.timeoutConfig);
        ParcelUtils.writeParcelable(out, this.retryConfig);
        ParcelUtils.writeBoolean(out, this.pendingUpdate);
        out.writeString(this.rawRules);
        out.writeString(this.rawSettings);
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        // Fields must be read in exactly the order writeToParcel wrote them. A missing marker
        // defaults to 4 and is accepted. A smaller marker skips the restore and keeps the
        // constructor defaults.
        if (ParcelUtils.readIntOrDefault(parcel, 4) >= 4) {
            this.version = ParcelUtils.readIntOrDefault(parcel, 0);
            this.plain = ParcelUtils.readBoolean(parcel, false);
            this.hasLoadError = ParcelUtils.readBoolean(parcel, false);
            this.baseUrl = ParcelUtils.readStringOrDefault(parcel, SigL360.d(10920));
            ParcelUtils.readParcelableInto(parcel, this.adsConfig);
            ParcelUtils.readParcelableInto(parcel, this.bannerConfig);
            ParcelUtils.readParcelableInto(parcel, this.splashConfig);
            ParcelUtils.readParcelableInto(parcel, this.clickConfig);
            ParcelUtils.readParcelableInto(parcel, this.dnsConfig);
            ParcelUtils.readParcelableInto(parcel, this.timeoutConfig);
            ParcelUtils.readParcelableInto(parcel, this.retryConfig);
            // Defaults to true, so when the flag is missing the next load may apply the same
            // version again.
            this.pendingUpdate = ParcelUtils.readBoolean(parcel, true);
            this.rawRules = ParcelUtils.readStringOrDefault(parcel, "");
            this.rawSettings = ParcelUtils.readStringOrDefault(parcel, "");
            // Restored encryption data is pushed only when non-empty, so an empty cache does not
            // overwrite what CryptoState already holds.
            if (!TextUtils.isEmpty(this.rawRules)) {
                CryptoState.Manager.getInstance().setRules(this.rawRules);
            }
            if (!TextUtils.isEmpty(this.rawSettings)) {
                CryptoState.Manager.getInstance().setSettings(this.rawSettings);
            }
        }
    }

    public final boolean tryPut(String tag, String update) {
        // The non-short-circuit | lets every section see the override even after one accepts it;
        // the result is true if any section accepted it.
        return this.adsConfig.applyOverride(tag, update) | this.bannerConfig.applyOverride(tag, update)
                | this.splashConfig.applyOverride(tag, update);
    }

    public final void clearCaches() {
        AdTypeConfig adsSection = this.adsConfig;
        if (adsSection != null) {
            adsSection.clear();
        }
        AdTypeConfig bannerSection = this.bannerConfig;
        if (bannerSection != null) {
            bannerSection.clear();
        }
        AdTypeConfig splashSection = this.splashConfig;
        if (splashSection != null) {
            splashSection.clear();
        }
        scheduleSave(0);
    }

    /**
     * The first argument is the raw config text, not a URL, and pageUrl is what gets stored as
     * baseUrl. Error codes are 4003 for empty text, 4004 when decoding reported an exception and
     * 4005 when the text is not valid JSON.
     */
    public final ConfigResult loadConfig(String baseUrl2, String pageUrl, Map<String, String> map, String manufacturer, int osApi) {
        String rawConfig = baseUrl2;
        if (TextUtils.isEmpty(rawConfig)) {
            return ConfigResult.error("", false, 4003, SigL360.d(46718));
        }
        String configJson = rawConfig.trim();
        // Text that starts with a fixed marker is taken as plain JSON; anything else goes through
        // StringHelper decoding first.
        boolean plainJson = configJson.startsWith(SigL360.d(1139));
        List errors = new ArrayList();
        if (!plainJson) {
            // Exceptions reach the list through the callback. The list is checked right after the
            // call returns, so only exceptions reported before then make the load fail.
            configJson = StringHelper.fetchValueAsync(configJson, SigL360.d(26400), new ValueCallback() {
                @Override
                public final void onReceiveValue(Object obj) {
                    Exception e = (Exception) obj;
                    if (e != null) {
                        errors.add(e);
                    }
                }
            });
            // An empty decode result is logged and then falls through to JSON parsing, which
            // rejects the empty string with code 4005.
            if (TextUtils.isEmpty(configJson)) {
                Logger2.log(0, SigL360.d(46719), SigL360.d(46720));
                configJson = "";
            }
        }
        if (!CollectionUtil.isEmpty((Collection) errors)) {
            this.hasLoadError = true;
            return ConfigResult.error(configJson, plainJson, 4004, Log.getStackTraceString((Throwable) errors.get(0)));
        }
        JSONObject root;
        try {
            root = new JSONObject(configJson);
        } catch (JSONException parseError) {
            return ConfigResult.error(configJson, plainJson, 4005, Log.getStackTraceString(parseError));
        }
        // A missing version field reads as 0. With a stored version of 5, an incoming 4 is skipped
        // and an incoming 5 is skipped unless pendingUpdate is set. An incoming 6 is applied. A
        // skip returns code 0 with a message naming both versions.
        int sourceVersion = root.optInt(SigL360.d(1707), 0);
        int currentVersion = this.version;
        // Older versions, and the current one unless an update is pending, are not applied again
        if (sourceVersion < currentVersion ? true : sourceVersion == currentVersion ? !this.pendingUpdate : false) {
            StringBuilder stringBuilder = new StringBuilder(SigL360.d(46721));
            stringBuilder.append(this.version);
            stringBuilder.append(SigL360.d(46722));
            stringBuilder.append(sourceVersion);
            return new ConfigResult(configJson, false, plainJson, 0, stringBuilder.toString());
        }
        // sameVersion tells each section whether this is a repeat of the stored version, and it
        // also gates the wider update further down.
        boolean sameVersion = true;
        if (sourceVersion != currentVersion) {
            sameVersion = false;
        }
        this.version = sourceVersion;
        this.plain = plainJson;
        this.baseUrl = pageUrl;
        this.adsConfig.update(orDefault(root.optJSONObject(SigL360.d(46723))), sameVersion, manufacturer, osApi);
        this.bannerConfig.update(orDefault(root.optJSONObject(SigL360.d(46724))), sameVersion, manufacturer, osApi);
        this.splashConfig.update(orDefault(root.optJSONObject(SigL360.d(46725))), sameVersion, manufacturer, osApi);
        JSONObject encrypt = root.optJSONObject(SigL360.d(46726));
        // Rules and settings are replaced independently; one that is absent keeps its previous
        // value.
        if (encrypt != null) {
            JSONObject rules = encrypt.optJSONObject(SigL360.d(46727));
            if (rules != null) {
                this.rawRules = rules.toString();
                CryptoState.Manager.getInstance().setRules(this.rawRules);
            }
            JSONObject settings = encrypt.optJSONObject(SigL360.d(46728));
            if (settings != null) {
                this.rawSettings = settings.toString();
                CryptoState.Manager.getInstance().setSettings(this.rawSettings);
            }
        }
        // Server lists, timeouts, retries and overrides change only on a new version, so applying
        // the same version again leaves them as they were.
        if (!sameVersion) {
            this.clickConfig.update(orDefault(root.optJSONObject(SigL360.d(46729))));
            this.dnsConfig.update(orDefault(root.optJSONObject(SigL360.d(46730))));
            TimeoutConfig timeouts = this.timeoutConfig;
            JSONObject timeoutJson = orDefault(root.optJSONObject(SigL360.d(46731)));
            // Values arrive in seconds and are stored in milliseconds, so 30 becomes 30000;
            // missing keys give 0. The lock keeps readers that synchronize on the same object from
            // seeing a half-updated set.
            synchronized (timeouts) {
                timeouts.refreshIntervalMs = timeoutJson.optLong(SigL360.d(46732), 0L) * 1000L;
                timeouts.retryIntervalMs = timeoutJson.optLong(SigL360.d(46733), 0L) * 1000L;
                timeouts.minIntervalMs = timeoutJson.optLong(SigL360.d(46734), 0L) * 1000L;
                timeouts.maxIntervalMs = timeoutJson.optLong(SigL360.d(46735), 0L) * 1000L;
                timeouts.expireMs = timeoutJson.optLong(SigL360.d(46736), 0L) * 1000L;
            }
            RetryConfig retries = this.retryConfig;
            JSONObject retryJson = orDefault(root.optJSONObject(SigL360.d(46737)));
            synchronized (retries) {
                // Missing keys fall back to the defaults given here, for example 3 retry times and
                // a cache size of 10.
                retries.retryTimes = retryJson.optInt(SigL360.d(46738), 3);
                retries.retryInterval = retryJson.optInt(SigL360.d(12878), 2);
                retries.maxCount = retryJson.optInt(SigL360.d(46739), 12);
                retries.loadTimes = retryJson.optInt(SigL360.d(2446), 3);
                retries.showTimes = retryJson.optInt(SigL360.d(46740), 3);
                retries.cacheSize = retryJson.optInt(SigL360.d(45490), 10);
                retries.timeoutSeconds = retryJson.optInt(SigL360.d(8678), 5);
            }
            // Overrides are applied again after the sections were rebuilt above, so they take
            // precedence over the freshly loaded values.
            if (!CollectionUtil.isEmpty(map)) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    tryPut(entry.getKey(), entry.getValue());
                }
            }
        }
        // Applying any version, new or repeated, consumes the pending flag.
        this.pendingUpdate = false;
        return new ConfigResult(configJson, plainJson);
    }

    /**
     * Missing sections become empty objects, so each update still runs and falls back to its own
     * defaults.
     */
    private static JSONObject orDefault(JSONObject jo) {
        return jo != null ? jo : new JSONObject();
    }

    @Override
    public final void onComplete(Context context) {
        super.onComplete(context);
        if (this.stored) {
            try {
                // Once the data has been stored, two files in the cache base directory are marked
                // for deletion when the VM exits; any exception here is ignored.
                new File(CacheDirs.getBaseDir(context), SigL360.d(46741)).deleteOnExit();
                new File(CacheDirs.getBaseDir(context), SigL360.d(46742)).deleteOnExit();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
