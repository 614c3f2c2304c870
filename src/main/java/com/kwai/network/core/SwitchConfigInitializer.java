/*
 * Startup module that registers the cache-config and config service implementations and then
 * restores cached switch settings into SwitchRegistry. It reads a JSON array of switch names from
 * one cached store. For each name it reads a JSON object holding a name and a list of items,
 * builds a SwitchItemWrap and passes it to putSwitchItems. scheduleRegistration runs at the end
 * whatever happened while restoring.
 */
package com.kwai.network.core;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;
import com.kwai.network.sdk.api.KwaiInitMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public class SwitchConfigInitializer extends BaseSdkModule
{
    @Override
    public int getVersionCode() {
        return 1002003;
    }

    @Override
    public String getName() {
        return StringDecoder.d(2775);
    }

    // Builds the failure text from a fixed prefix and the throwable's toString, using an empty
    // string when the throwable is null.
    @Override
    public String buildErrorMessage(final Throwable t) {
        String string;
        if (t != null) {
            string = t.toString();
        }
        else {
            string = "";
        }
        return new StringBuilder(StringDecoder.d(2765)).append(string).toString();
    }

    @Override
    public void initialize(final Context context) {
        // The services are registered first, so they are in place even when restoring the cache
        // throws.
        ServiceManager.register(CacheConfigService.class, new SwitchConfigReader());
        ServiceManager.register(ConfigService.class, new AllianceConfigHolder());
        final SwitchRegistry instance = SwitchRegistry.INSTANCE;
        final String s = StringDecoder.d(2766);
        final String d = StringDecoder.d(2767);
        instance.getClass();
        final String s2 = StringDecoder.d(2768);
        Logger4.logVerbose(StringDecoder.d(2769), s2);
        try {
            // An empty or missing list means nothing is restored, though scheduleRegistration
            // still runs.
            final String str = CachePreferences.getString(s, StringDecoder.d(2770), "");
            Logger4.logInfo(StringDecoder.d(2769), new StringBuilder(d).append(str).toString());
            if (!TextUtils.isEmpty(str)) {
                List list;
                if (!TextUtils.isEmpty(str)) {
                    try {
                        final JSONArray jsonArray = new JSONArray(str);
                        final ArrayList names = new ArrayList();
                        try {
                            // If reading an element fails, the names collected before it are kept
                            // and the rest are dropped.
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                final Object value = jsonArray.get(i);
                                if (value != null) {
                                    names.add(value);
                                }
                            }
                        }
                        catch (Throwable t) {
                            Logger4.logException(t);
                        }
                        list = names;
                    }
                    catch (Throwable t2) {
                        Logger4.logException(t2);
                        list = new ArrayList<Object>();
                    }
                }
                else {
                    list = new ArrayList<Object>();
                }
                if (!list.isEmpty()) {
                    // Each element is cast to String here. A non-string entry throws
                    // ClassCastException, which the outer catch logs, and the names after it are
                    // not restored.
                    for (final String s3 : (List<String>) list) {
                        final AllianceSwitchModel.SwitchItemWrap switchItemWrap = new AllianceSwitchModel.SwitchItemWrap();
                        final String a = CachePreferences.getString(s, s3, "");
                        // A name with no cached JSON is skipped.
                        if (!TextUtils.isEmpty(a)) {
                            Logger4.logInfo(StringDecoder.d(2769), StringDecoder.d(2771) + s3 + StringDecoder.d(2772) + a);
                            try {
                                final JSONObject jsonObject = new JSONObject(a);
                                switchItemWrap.name = jsonObject.optString(StringDecoder.d(2773));
                                // optString returns the literal text of a JSON null, so that text
                                // is turned into an empty name.
                                if (JSONObject.NULL.toString().equals(switchItemWrap.name)) {
                                    switchItemWrap.name = "";
                                }
                                switchItemWrap.items = new ArrayList<AllianceSwitchModel.SwitchItemModel>();
                                final JSONArray optJSONArray = jsonObject.optJSONArray(StringDecoder.d(2333));
                                if (optJSONArray != null) {
                                    for (int j = 0; j < optJSONArray.length(); ++j) {
                                        final AllianceSwitchModel.SwitchItemModel switchItemModel = new AllianceSwitchModel.SwitchItemModel();
                                        // A non-object element reaches parseJson as null, and the
                                        // model is added to items either way.
                                        switchItemModel.parseJson(optJSONArray.optJSONObject(j));
                                        switchItemWrap.items.add(switchItemModel);
                                    }
                                }
                                instance.putSwitchItems(switchItemWrap);
                            }
                            catch (JSONException ex) {
                                Logger4.logError(ex);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex2) {
            Logger4.logWarnWithStack(StringDecoder.d(2769), StringDecoder.d(2774), ex2);
        }
        // This call sits outside the try, so it runs even when reading the cache fails.
        instance.scheduleRegistration();
    }
}
