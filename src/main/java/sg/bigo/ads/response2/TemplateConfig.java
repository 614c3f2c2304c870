/*
 * Parses a template description from JSON into mostly fixed strings and ints, plus a title that
 * setTitle can replace. The description and extra parameters come from one optional nested object;
 * when that object is absent, the description is empty and the map stays empty. Missing string
 * keys default to an empty string and missing ints to 0, while items stays null if its array is
 * absent.
 */
package sg.bigo.ads.response2;

import android.text.TextUtils;

import com.StringDecoder;

import evbelor.vfito.TextJoiner;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.bigo.ads.api.core.AdPayload;
import sg.bigo.ads.common.utils.StringUtils2;

public final class TemplateConfig implements AdPayload.Template {

    private String title;
    private final String appId;
    private final String clickUrl;
    private final int status;
    private final JSONArray items;
    private final String category;
    private final int level;
    private final String source;
    private final String description;
    /**
     * LinkedHashMap keeps keys in first-seen order. getExtraParams returns this same map, so
     * changes a caller makes to it show up here.
     */
    private final Map<String, String> extraParams = new LinkedHashMap<>();
    private final String reason;
    private final int rank;
    private final int version;

    public TemplateConfig(JSONObject json) {
        title = json.optString(StringDecoder.decode(26323), "");
        clickUrl = json.optString(StringDecoder.decode(94327), "");
        appId = json.optString(StringDecoder.decode(44166), "");

        status = json.optInt(StringDecoder.decode(94328), 0);

        category = json.optString(StringDecoder.decode(94329), "");
        level = json.optInt(StringDecoder.decode(94330), 0);
        source = json.optString(StringDecoder.decode(94331), "");

        version = json.optInt(StringDecoder.decode(94295), 0);

        JSONObject globalConfig = json.optJSONObject(StringDecoder.decode(89566));
        if (globalConfig != null) {
            description = globalConfig.optString(StringDecoder.decode(2736), "");
            String extras = globalConfig.optString(StringDecoder.decode(1148), "");
            if (!StringUtils2.isEmpty(extras)) {
                parseExtras(extras);
            }
        } else {
            description = "";
        }

        reason = json.optString(StringDecoder.decode(94332), "");
        rank = json.optInt(StringDecoder.decode(94333), 0);
        items = json.optJSONArray(StringDecoder.decode(94334));
    }

    // 按键合并参数，同一键的多个参数用分隔符连接
    private void parseExtras(String extras) {
        // Clearing first makes the map reflect only the string passed in.
        extraParams.clear();
        if (TextUtils.isEmpty(extras)) {
            return;
        }

        String separator = StringDecoder.decode(4383);
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces.
        String[] params = extras.split(separator);

        for (String param : params) {
            String equalSign = StringDecoder.decode(1124);
            // Pieces without the decoded sign, or with nothing before it, are skipped. The stored
            // value is the whole piece, key included, so two pieces kX1 and kX2, where X is that
            // sign, map k to kX1, the separator, then kX2.
            if (param.indexOf(equalSign) >= 0) {
                // The key ends at the first occurrence of the sign, so any later occurrence stays
                // in the stored piece.
                String key = param.substring(0, param.indexOf(equalSign));
                if (!TextUtils.isEmpty(key)) {
                    String value = param;
                    String existingValue = extraParams.get(key);
                    if (StringUtils2.isNotEmpty(existingValue)) {
                        value = TextJoiner.join(existingValue, separator, param);
                    }
                    extraParams.put(key, value);
                }
            }
        }
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final String getAppId() {
        return appId;
    }

    @Override
    public final String getClickUrl() {
        return clickUrl;
    }

    @Override
    public final int getStatus() {
        return status;
    }

    @Override
    public final JSONArray getItems() {
        return items;
    }

    @Override
    public final String getCategory() {
        return category;
    }

    @Override
    public final int getLevel() {
        return level;
    }

    @Override
    public final String getSource() {
        return source;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final Map<String, String> getExtraParams() {
        return extraParams;
    }

    @Override
    public final String getReason() {
        return reason;
    }

    @Override
    public final int getRank() {
        return rank;
    }
}
