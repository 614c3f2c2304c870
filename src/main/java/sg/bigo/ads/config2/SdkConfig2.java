/*
 * Extends AdConfigBase with four sub-configs, each parsed from one JSON string field of the base
 * class when onComplete runs. The mapping is renderJson to bidConfig, sdkJson to requestConfig,
 * profileJson to rewardConfig and extraJson to fillConfig, each through the matching parse hook.
 * toString lists the base fields, and getTag supplies a fixed tag.
 */
package sg.bigo.ads.config2;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

import outlined.text.StringBuilderHelper;

import sg.bigo.ads.api.core.AdCallback;
import sg.bigo.ads.cache.CacheConfig;
import sg.bigo.ads.settings.AdSettings2;
import sg.bigo.ads.signals.AcSignals;

public final class SdkConfig2 extends AdConfigBase {
    /**
     * The four sub-configs are final and never reassigned; new data reaches them only through
     * their own parse methods.
     */
    public final AdSettings2 bidConfig = new AdSettings2();
    public final AcSignals fillConfig = new AcSignals();
    public final AdCallback requestConfig = new AdCallback();
    public final CacheConfig rewardConfig = new CacheConfig();

    public SdkConfig2(Context context) {
        super(context);
    }

    @Override // sg.bigo.ads.config2.AdConfigBase
    public final void parseFooter(JSONObject jSONObject) {
        this.bidConfig.parse(jSONObject);
    }

    @Override // sg.bigo.ads.config2.AdConfigBase
    public final void parseBody(JSONObject jSONObject) {
        this.fillConfig.parse(jSONObject);
    }

    @Override // sg.bigo.ads.config2.AdConfigBase
    public final void parseHeader(JSONObject jSONObject) {
        this.rewardConfig.parse(jSONObject);
    }

    @Override // sg.bigo.ads.config2.AdConfigBase
    public final void parseCustom(JSONObject jSONObject) {
        this.requestConfig.parse(jSONObject);
    }

    @Override // sg.bigo.ads.config2.AdConfigBase
    public final void onComplete(Context context) {
        // The base class work runs first. Each non-empty JSON string is then parsed on its own, so
        // a malformed string is skipped without stopping the other three.
        super.onComplete(context);
        if (!TextUtils.isEmpty(this.renderJson)) {
            try {
                // If the string is not valid JSON, bidConfig is not parsed and keeps its earlier
                // state.
                parseFooter(new JSONObject(this.renderJson));
            } catch (JSONException unused) {
            }
        }
        if (!TextUtils.isEmpty(this.sdkJson)) {
            try {
                parseCustom(new JSONObject(this.sdkJson));
            } catch (JSONException unused2) {
            }
        }
        if (!TextUtils.isEmpty(this.profileJson)) {
            try {
                parseHeader(new JSONObject(this.profileJson));
            } catch (JSONException unused3) {
            }
        }
        if (!TextUtils.isEmpty(this.extraJson)) {
            try {
                parseBody(new JSONObject(this.extraJson));
            } catch (JSONException unused4) {
            }
        }
    }

    @Override
    public final String toString() {
        // Appends each base field after a separator string. The last field, version, goes with a
        // closing string to StringBuilderHelper.appendAndBuild, which returns the finished text.
        StringBuilder sb = new StringBuilder(SigL360.d(12904));
        sb.append(this.fileCache);
        sb.append(SigL360.d(12905));
        sb.append(this.memCache);
        sb.append(SigL360.d(12906));
        sb.append(this.storage);
        sb.append(SigL360.d(1482));
        sb.append(this.active);
        sb.append(SigL360.d(12907));
        sb.append(this.expireTime);
        sb.append(SigL360.d(12908));
        sb.append(this.staleSeconds);
        sb.append(SigL360.d(12909));
        sb.append(this.placementKey);
        sb.append(SigL360.d(12910));
        sb.append(this.trackingId);
        sb.append(SigL360.d(12911));
        sb.append(this.networkMode);
        sb.append(SigL360.d(12912));
        sb.append(this.mediaUrl);
        sb.append(SigL360.d(9434));
        sb.append(this.templateId);
        sb.append(SigL360.d(12913));
        sb.append(this.profileJson);
        sb.append(SigL360.d(12914));
        sb.append(this.sdkJson);
        sb.append(SigL360.d(12915));
        sb.append(this.renderJson);
        sb.append(SigL360.d(12916));
        sb.append(this.extraJson);
        sb.append(SigL360.d(12917));
        sb.append(this.legacyTag);
        sb.append(SigL360.d(12918));
        sb.append(this.serverToken);
        sb.append(SigL360.d(12919));
        sb.append(this.maxAds);
        sb.append(SigL360.d(12920));
        sb.append(this.enabled);
        sb.append(SigL360.d(12921));
        sb.append(this.appKey);
        sb.append(SigL360.d(12922));
        sb.append(this.flags.value);
        sb.append(SigL360.d(12923));
        sb.append(this.signature);
        sb.append(SigL360.d(12924));
        sb.append(this.label);
        sb.append(SigL360.d(12925));
        return StringBuilderHelper.appendAndBuild(sb, this.version, SigL360.d(8891));
    }

    @Override // sg.bigo.ads.config2.AdConfigBase
    public final String getTag() {
        // Returns a string fetched with a constant index, so every instance reports the same tag.
        return SigL360.d(12903);
    }

    /**
     * Exposes requestConfig, the object that parseCustom fills from sdkJson.
     */
    @Override // sg.bigo.ads.config2.AdConfigBase
    public final AdCallback getRequestConfig() {
        return this.requestConfig;
    }
}
