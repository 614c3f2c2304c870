/*
 * Parses one JSON ad entry into fields and turns it into a request whose URL is built once by
 * macro substitution. buildUrl replaces each macro key in the trimmed URL template with a value
 * from the AdConfig2 data source, a per-entry override, the clock or a fixed string. resolveUrl
 * stores the result in resolvedUrl and back into the kept JSON object, so AdCacheRecord serialises
 * it with the entry. buildRequest resolves lazily, then loads through the AdTaskScheduler loader
 * or a FallbackLoader and wraps the handle in an AdRequestWrapper2, while isExpired, isSkipped and
 * the package fields steer how AdCacheRecord dispatches the entry.
 */
package sg.bigo.ads.db;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.common.utils.TimeUtils;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.parcel.AdLoader;
import sg.bigo.ads.report.AdRequestWrapper2;
import sg.bigo.ads.request.AdRequest2;

public final class AdSlotConfig {
    /**
     * AdCacheRecord reads adId, showState and enabled directly when it sends a report.
     */
    String adId;
    /**
     * Built URL cached across calls; an empty value makes buildRequest rebuild it.
     */
    private String resolvedUrl;
    /**
     * Supplies every device and app value in buildUrl; it is null after the one-argument
     * constructor, and then no macro is substituted, so the keys stay in the URL.
     */
    private AdConfig2 dataSource;
    public boolean enabled;
    int delay;
    int type;
    private String status;
    private String urlTemplate;
    int showState;
    /**
     * Parallel arrays with one slot per macro entry: macroKeys holds the literal text to replace
     * and macroTypes the name that selects its value.
     */
    private String[] macroKeys;
    private String[] macroTypes;
    /**
     * The same reference the constructor received, so resolveUrl's write is seen by whoever holds
     * it, including AdCacheRecord's getters.
     */
    JSONObject json;
    /**
     * Keyed by macro type name and read only by the override cases of buildUrl; entries put after
     * the URL is resolved have no effect until resolveUrl runs again.
     */
    private final Map<String, String> overrides;
    /**
     * Zero means the entry never expires; otherwise it is compared with TimeUtils.now() divided by
     * 1000.
     */
    private int expireTime;

    public AdSlotConfig(JSONObject jsonObject) {
        this(jsonObject, null);
    }

    /**
     * Missing keys default to 0 or empty strings, so an entry without a template or id later
     * yields an empty URL. The stored resolved URL is read last, so an entry resolved earlier
     * skips buildUrl.
     */
    public AdSlotConfig(JSONObject jsonObject, AdConfig2 adConfig) {
        this.dataSource = adConfig;
        this.json = jsonObject;
        this.overrides = new HashMap<>();
        this.type = jsonObject.optInt(StringDecoder.decode(185), 0);
        this.urlTemplate = jsonObject.optString(StringDecoder.decode(1148), "");
        this.adId = jsonObject.optString(StringDecoder.decode(53), "");
        this.status = jsonObject.optString(StringDecoder.decode(660), "");
        this.expireTime = jsonObject.optInt(StringDecoder.decode(32501));
        this.showState = jsonObject.optInt(StringDecoder.decode(9247), 0);
        this.delay = jsonObject.optInt(StringDecoder.decode(94348), 0);
        JSONArray jSONArray = jsonObject.optJSONArray(StringDecoder.decode(68699));
        if (jSONArray != null) {
            // Both arrays are sized to the full JSON array length so index i lines up across keys,
            // types and JSON entries.
            this.macroKeys = new String[jSONArray.length()];
            this.macroTypes = new String[jSONArray.length()];
            parseMacros(jSONArray);
        }
        this.resolvedUrl = jsonObject.optString(StringDecoder.decode(98879));
    }

    /**
     * Must run after both arrays are sized; entries that are not JSON objects leave null slots.
     */
    private void parseMacros(JSONArray jSONArray) {
        int i = 0;
        while (i < jSONArray.length()) {
            if (jSONArray.optJSONObject(i) != null) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                // A macro entry's type is read under the same key the constructor uses for the URL
                // template.
                this.macroKeys[i] = optJSONObject.optString(StringDecoder.decode(1571), "");
                this.macroTypes[i] = optJSONObject.optString(StringDecoder.decode(1148), "");
            }
            i++;
        }
    }

    /**
     * Only showState 1, together with type 0, sends buildRequest to the scheduler loader.
     */
    private boolean isPersistent() {
        return this.showState == 1;
    }

    /**
     * Returns an empty string when the template or adId is empty. Otherwise slots are handled in
     * index order and String.replace swaps every occurrence of a key, so a value that contains a
     * later key is substituted again by that later pass.
     */
    private String buildUrl() {
        String url;
        if (!TextUtils.isEmpty(this.urlTemplate) && !TextUtils.isEmpty(this.adId)) {
            url = this.urlTemplate.trim();
            if (this.macroKeys != null && this.macroTypes != null && this.dataSource != null) {
                for (int i = 0; i < this.macroKeys.length; i++) {
                    // Only indices 27 and 28 keep this initial value; every other path assigns
                    // value before the replace.
                    String value = StringDecoder.decode(1183);
                    String macroType = this.macroTypes[i];
                    // Null slots come from non-object macro entries and leave the URL untouched.
                    if (macroType == null || this.macroKeys[i] == null) {
                        continue;
                    }
                    // Map the macro type to its case index below.
                    char c = 65535;
                    // A hash match alone is not trusted: each case also calls equals, and a type
                    // matching no case leaves c at 65535, which the second switch sends to default
                    // and an empty string.
                    switch (macroType.hashCode()) {
                        case -2138759690:
                            if (macroType.equals(StringDecoder.decode(98890))) {
                                // Character literals are only indices: '1' is 49, '!' is 33 and
                                // '$' is 36, so this type lands on index 49.
                                c = '1';
                                break;
                            }
                            break;
                        case -2076227591:
                            if (macroType.equals(StringDecoder.decode(6277))) {
                                c = 21;
                                break;
                            }
                            break;
                        case -1795462070:
                            if (macroType.equals(StringDecoder.decode(98866))) {
                                c = '!';
                                break;
                            }
                            break;
                        case -1600030548:
                            if (macroType.equals(StringDecoder.decode(9282))) {
                                c = 17;
                                break;
                            }
                            break;
                        case -1273393189:
                            if (macroType.equals(StringDecoder.decode(87949))) {
                                c = '$';
                                break;
                            }
                            break;
                        case -1229750878:
                            if (macroType.equals(StringDecoder.decode(87950))) {
                                c = '%';
                                break;
                            }
                            break;
                        case -1182905495:
                            if (macroType.equals(StringDecoder.decode(19848))) {
                                c = '\r';
                                break;
                            }
                            break;
                        case -1174888717:
                            if (macroType.equals(StringDecoder.decode(98889))) {
                                c = 5;
                                break;
                            }
                            break;
                        case -1029004888:
                            if (macroType.equals(StringDecoder.decode(87995))) {
                                c = '*';
                                break;
                            }
                            break;
                        case -1007979832:
                            if (macroType.equals(StringDecoder.decode(19847))) {
                                c = '\f';
                                break;
                            }
                            break;
                        case -986522696:
                            if (macroType.equals(StringDecoder.decode(19846))) {
                                c = '\n';
                                break;
                            }
                            break;
                        case -986522112:
                            if (macroType.equals(StringDecoder.decode(19845))) {
                                c = '\t';
                                break;
                            }
                            break;
                        case -934795532:
                            if (macroType.equals(StringDecoder.decode(12249))) {
                                c = '0';
                                break;
                            }
                            break;
                        case -906980142:
                            if (macroType.equals(StringDecoder.decode(19854))) {
                                c = 23;
                                break;
                            }
                            break;
                        case -820075192:
                            if (macroType.equals(StringDecoder.decode(13910))) {
                                c = 14;
                                break;
                            }
                            break;
                        case -793620671:
                            if (macroType.equals(StringDecoder.decode(19843))) {
                                c = 6;
                                break;
                            }
                            break;
                        case -777008198:
                            if (macroType.equals(StringDecoder.decode(98871))) {
                                c = ' ';
                                break;
                            }
                            break;
                        case -693230854:
                            if (macroType.equals(StringDecoder.decode(87952))) {
                                c = '&';
                                break;
                            }
                            break;
                        case -613897138:
                            if (macroType.equals(StringDecoder.decode(98888))) {
                                c = 30;
                                break;
                            }
                            break;
                        case -517414224:
                            if (macroType.equals(StringDecoder.decode(19844))) {
                                c = 8;
                                break;
                            }
                            break;
                        case -424587677:
                            if (macroType.equals(StringDecoder.decode(87953))) {
                                c = '\'';
                                break;
                            }
                            break;
                        case 3556:
                            if (macroType.equals(StringDecoder.decode(11311))) {
                                c = 11;
                                break;
                            }
                            break;
                        case 99677:
                            if (macroType.equals(StringDecoder.decode(19850))) {
                                c = 18;
                                break;
                            }
                            break;
                        case 104582:
                            if (macroType.equals(StringDecoder.decode(19849))) {
                                c = 16;
                                break;
                            }
                            break;
                        case 106905:
                            if (macroType.equals(StringDecoder.decode(98887))) {
                                c = 19;
                                break;
                            }
                            break;
                        case 106911:
                            if (macroType.equals(StringDecoder.decode(6315))) {
                                c = 27;
                                break;
                            }
                            break;
                        case 107301:
                            if (macroType.equals(StringDecoder.decode(31874))) {
                                c = 28;
                                break;
                            }
                            break;
                        case 107855:
                            if (macroType.equals(StringDecoder.decode(19632))) {
                                c = '.';
                                break;
                            }
                            break;
                        case 108957:
                            if (macroType.equals(StringDecoder.decode(8675))) {
                                c = 20;
                                break;
                            }
                            break;
                        case 115792:
                            if (macroType.equals(StringDecoder.decode(12879))) {
                                c = '3';
                                break;
                            }
                            break;
                        case 3053931:
                            if (macroType.equals(StringDecoder.decode(19853))) {
                                c = 26;
                                break;
                            }
                            break;
                        case 3165045:
                            if (macroType.equals(StringDecoder.decode(671))) {
                                c = 3;
                                break;
                            }
                            break;
                        case 3184265:
                            if (macroType.equals(StringDecoder.decode(98886))) {
                                c = 2;
                                break;
                            }
                            break;
                        case 3197719:
                            if (macroType.equals(StringDecoder.decode(98885))) {
                                c = '/';
                                break;
                            }
                            break;
                        case 3236040:
                            if (macroType.equals(StringDecoder.decode(98884))) {
                                c = ',';
                                break;
                            }
                            break;
                        case 3236474:
                            if (macroType.equals(StringDecoder.decode(98883))) {
                                c = '-';
                                break;
                            }
                            break;
                        case 25209764:
                            if (macroType.equals(StringDecoder.decode(698))) {
                                c = '4';
                                break;
                            }
                            break;
                        case 55126294:
                            if (macroType.equals(StringDecoder.decode(2735))) {
                                c = 0;
                                break;
                            }
                            break;
                        case 92714869:
                            if (macroType.equals(StringDecoder.decode(19858))) {
                                c = 29;
                                break;
                            }
                            break;
                        case 104069929:
                            if (macroType.equals(StringDecoder.decode(6273))) {
                                c = 15;
                                break;
                            }
                            break;
                        case 109757585:
                            if (macroType.equals(StringDecoder.decode(1265))) {
                                c = 25;
                                break;
                            }
                            break;
                        case 440309782:
                            if (macroType.equals(StringDecoder.decode(6837))) {
                                c = 4;
                                break;
                            }
                            break;
                        case 530453763:
                            if (macroType.equals(StringDecoder.decode(87847))) {
                                c = '#';
                                break;
                            }
                            break;
                        case 702731954:
                            if (macroType.equals(StringDecoder.decode(87848))) {
                                c = '\"';
                                break;
                            }
                            break;
                        case 957831062:
                            if (macroType.equals(StringDecoder.decode(11418))) {
                                c = 24;
                                break;
                            }
                            break;
                        case 1139786014:
                            if (macroType.equals(StringDecoder.decode(15550))) {
                                c = 7;
                                break;
                            }
                            break;
                        case 1139954915:
                            if (macroType.equals(StringDecoder.decode(98882))) {
                                c = '+';
                                break;
                            }
                            break;
                        case 1505024451:
                            if (macroType.equals(StringDecoder.decode(98881))) {
                                c = 1;
                                break;
                            }
                            break;
                        case 1583758243:
                            if (macroType.equals(StringDecoder.decode(66039))) {
                                c = 31;
                                break;
                            }
                            break;
                        case 1793985248:
                            if (macroType.equals(StringDecoder.decode(87954))) {
                                c = '(';
                                break;
                            }
                            break;
                        case 1845546289:
                            if (macroType.equals(StringDecoder.decode(98880))) {
                                c = '2';
                                break;
                            }
                            break;
                        case 1939141228:
                            if (macroType.equals(StringDecoder.decode(88001))) {
                                c = ')';
                                break;
                            }
                            break;
                        case 1948386846:
                            if (macroType.equals(StringDecoder.decode(6278))) {
                                c = 22;
                                break;
                            }
                            break;
                    }
                    // Indices 0 to 30 use the clock, the data source, a fixed string or the
                    // initial value; 31 and ' ' through '*' (32 to 42) take an override; '+'
                    // through '4' (43 to 52) have no case and take default, an empty string.
                    switch (c) {
                        case 0:
                            // Index 0 uses TimeUtils.now() and index 1 System.currentTimeMillis(),
                            // both turned into text with String.valueOf.
                            value = String.valueOf(TimeUtils.now());
                            break;
                        case 1:
                            value = String.valueOf(System.currentTimeMillis());
                            break;
                        case 2:
                            value = this.dataSource.getSessionId();
                            break;
                        // Several type names share one value: indices 3, 4 and 5 all give
                        // getAppId(), and 13 and 19 both give getDeviceVendor().
                        case 3:
                        case 4:
                        case 5:
                            value = this.dataSource.getAppId();
                            break;
                        case 6:
                            value = this.dataSource.getAppKey();
                            break;
                        case 7:
                            value = this.dataSource.getAppVersion();
                            break;
                        case 8:
                            value = String.valueOf(this.dataSource.getSdkVersionCode());
                            break;
                        // Indices 9, 10 and 12 are reached through the '\t', '\n' and '\f'
                        // assignments in the first switch.
                        case 9:
                            value = String.valueOf(this.dataSource.getOsVersionCode());
                            break;
                        case 10:
                            value = this.dataSource.getOsVersion();
                            break;
                        case 11:
                            value = this.dataSource.getOsName();
                            break;
                        case 12:
                            value = this.dataSource.getDeviceModel();
                            break;
                        case 13:
                        case 19:
                            value = this.dataSource.getDeviceVendor();
                            break;
                        case 14:
                            value = this.dataSource.getLanguage();
                            break;
                        case 15:
                            value = this.dataSource.getCountry();
                            break;
                        case 16:
                            value = this.dataSource.getTimeZone();
                            break;
                        case 17:
                            value = this.dataSource.getCarrier();
                            break;
                        case 18:
                            value = String.valueOf(this.dataSource.getNetworkType());
                            break;
                        case 20:
                            value = this.dataSource.getLocalIp();
                            break;
                        case 21:
                            value = this.dataSource.getUserAgent();
                            break;
                        case 22:
                            value = this.dataSource.getGaid();
                            break;
                        case 23:
                            // Indices 23 and 30 insert fixed decoded strings, not data source
                            // values.
                            value = StringDecoder.decode(41661);
                            break;
                        case 24:
                            value = this.dataSource.getResolution();
                            break;
                        case 25:
                            value = this.dataSource.getScreenSize();
                            break;
                        case 26:
                            value = this.dataSource.getDensity();
                            break;
                        // Indices 27 and 28 leave value at the initial string set at the top of
                        // the loop.
                        case 27:
                        case 28:
                            break;
                        case 29:
                            value = this.dataSource.getPackageName();
                            break;
                        case 30:
                            value = StringDecoder.decode(21);
                            break;
                        case 31:
                        case ' ':
                        case '!':
                        case '\"':
                        case '#':
                        case '$':
                        case '%':
                        case '&':
                        case '\'':
                        case '(':
                        case ')':
                        case '*':
                            // Values supplied through putOverride()
                            if (this.overrides.containsKey(this.macroTypes[i])) {
                                value = this.overrides.get(this.macroTypes[i]);
                                break;
                            }
                            value = "";
                            break;
                        default:
                            value = "";
                            break;
                    }
                    // A null from the data source becomes an empty string, so a processed key is
                    // always removed from the URL.
                    url = url.replace(this.macroKeys[i], value == null ? "" : value);
                }
            }
            // sdkSettings is read once per build; when it is null or switch 8 is off, the URL gets
            // macro substitution only.
            AdSettings2 settings = AdManager.sdkSettings;
            // Extra substitutions applied when the SDK settings enable option 8.
            if (url != null && settings != null && settings.getFeatureSwitches().isEnabled(8)) {
                try {
                    // Both replacements act on the whole URL, including text inserted by macros;
                    // an exception keeps whatever replacements had already completed.
                    url = url.replace(StringDecoder.decode(1139), StringDecoder.decode(98891));
                    url = url.replace(StringDecoder.decode(1140), StringDecoder.decode(98086));
                } catch (Exception unused) {
                }
            }
            return url;
        }
        return "";
    }

    public final void putOverride(String key, String value) {
        this.overrides.put(key, value);
    }

    /**
     * True only when status equals one decoded string.
     */
    public final boolean isSkipped() {
        return StringDecoder.decode(98892).equals(this.status);
    }

    /**
     * The comparison is strict: expireTime 1,000 is expired once now()/1000 reaches 1,001, but not
     * at 1,000.
     */
    public final boolean isExpired() {
        if (this.expireTime == 0) {
            return false;
        }
        return TimeUtils.now() / 1000 > ((long) this.expireTime);
    }

    /**
     * Type 0 is also the value when the JSON has no type key.
     */
    public final boolean isDisabled() {
        return this.type == 0;
    }

    /**
     * Resolves the URL only when nothing is cached, so overrides added after the first call are
     * ignored. Only a type-0 entry with showState 1 tries the scheduler's loader, which is started
     * at once; with no loader it logs and, as in every other case, a FallbackLoader on the same
     * URL is used.
     */
    public final AdRequest2 buildRequest() {
        AdLoader.LoadHandle loadHandle = null;
        if (TextUtils.isEmpty(this.resolvedUrl)) {
            resolveUrl();
        }
        if (isDisabled() && isPersistent()) {
            AdLoader loader = AdTaskScheduler.getInstance().settings;
            if (loader != null) {
                loadHandle = loader.load(this.resolvedUrl);
                loadHandle.start();
            } else {
                Logger2.log(0, StringDecoder.decode(98894), StringDecoder.decode(98893));
            }
        }
        if (loadHandle == null) {
            loadHandle = new AdLoader.FallbackLoader(this.resolvedUrl);
        }
        return new AdRequestWrapper2(loadHandle);
    }

    /**
     * Writing the URL into json under the key the constructor reads means a record that is
     * serialised and reloaded gets it back without rebuilding; a JSONException on the write leaves
     * the field set but the JSON unchanged.
     */
    public final void resolveUrl() {
        this.resolvedUrl = buildUrl();
        if (this.json != null) {
            try {
                this.json.putOpt(StringDecoder.decode(98879), this.resolvedUrl);
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public final String toString() {
        // Concatenates type, adId and resolvedUrl between decoded separators.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(82694));
        sb.append(this.type);
        sb.append(StringDecoder.decode(56690));
        sb.append(this.adId);
        sb.append(StringDecoder.decode(34132));
        sb.append(this.resolvedUrl);
        return sb.toString();
    }
}
