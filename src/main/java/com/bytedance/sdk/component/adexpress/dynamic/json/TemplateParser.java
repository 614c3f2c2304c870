/*
 * Turns a JSON layout template into a tree of LayoutNode objects and lays it out. The constructor
 * wraps extraJson in a JsonFlattener, which serves as the lookup context for placeholders and
 * value keys, and reads the size limits and the video config. renderTemplate is the entry point.
 * It flattens the context, merges the root JSON with the config's template, and builds the tree
 * depth-first through buildTree and buildRenderNode. It then sizes the root and runs DynamicLayout
 * over the result. Text and value placeholders are resolved while each node is built, so the
 * context must already be flattened by then.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.DynamicConfig;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.ElementModel;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutFrame;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.JsonFlattener;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressConfigHolder;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.LogBuilder2;

public class TemplateParser {

    /**
     * Lookup context built from extraJson. lookupValueFromContext, fetchXUDID and fillAttributes
     * read from it.
     */
    private JsonFlattener dataSource;
    private JSONObject extraJson;
    private JSONObject rootJson;
    /**
     * Replaced with a new merger each time buildTree meets the video-merged node type while a
     * video config exists.
     */
    private TemplateDataMerger layoutConfig;
    private DynamicConfig videoConfig;
    private SizeSpec sizeSpec;
    /**
     * Static and shared by every instance. It maps an element value to the hint text applied in
     * buildRenderNode when the config's shadow flag is false. It is filled once in the static
     * block below.
     */
    private static HashMap<String, String> ivWarpper = new HashMap<>();

    public TemplateParser(JSONObject rootJson, JSONObject extraJson, JSONObject sizeJson, JSONObject videoJson) {
        this.rootJson = rootJson;
        this.extraJson = extraJson;
        this.dataSource = new JsonFlattener(extraJson);
        this.sizeSpec = SizeSpec.fromJson(sizeJson);
        this.videoConfig = DynamicConfig.parse(videoJson);
    }

    /**
     * All or nothing. The node gets its five attributes and becomes visible only when the four
     * required values and at least one of the two token values are present and non-empty. Any
     * missing value returns early and leaves the node untouched.
     */
    private void fillAttributes(LayoutNode layoutNode) {
        if (layoutNode == null) {
            return;
        }
        if (dataSource == null) {
            return;
        }
        Object credentialsObj = dataSource.get(StringDecoder.d(99230));
        if (credentialsObj == null) {
            return;
        }
        String credentials = String.valueOf(credentialsObj);
        if (TextUtils.isEmpty(credentials)) {
            return;
        }

        Object orderIdObj = dataSource.get(StringDecoder.d(4631));
        if (orderIdObj == null) {
            return;
        }
        String orderId = String.valueOf(orderIdObj);
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Object adIdObj = dataSource.get(StringDecoder.d(4837));
        if (adIdObj == null) {
            return;
        }
        String adId = String.valueOf(adIdObj);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        Object marketObj = dataSource.get(StringDecoder.d(4836));
        if (marketObj == null) {
            return;
        }
        String market = String.valueOf(marketObj);
        if (TextUtils.isEmpty(market)) {
            return;
        }

        Object jwtTokenObj = dataSource.get(StringDecoder.d(99231));
        Object tokenObj = dataSource.get(StringDecoder.d(223));
        if (jwtTokenObj == null && tokenObj == null) {
            return;
        }
        // When both token keys are present, the first one wins.
        Object secretObj = jwtTokenObj != null ? jwtTokenObj : tokenObj;
        String secret = String.valueOf(secretObj);
        if (TextUtils.isEmpty(secret)) {
            return;
        }
        // The first attribute is stored under a different key from the one it was read from. The
        // other four reuse their source keys, apart from the token, which gets its own key.
        layoutNode.putAttribute(StringDecoder.d(24987), credentials);
        layoutNode.putAttribute(StringDecoder.d(4631), orderId);
        layoutNode.putAttribute(StringDecoder.d(4837), adId);
        layoutNode.putAttribute(StringDecoder.d(4836), market);
        layoutNode.putAttribute(StringDecoder.d(5416), secret);
        layoutNode.setVisible(true);
    }

    /**
     * Returns an empty string when there is no context or the key is absent. Otherwise it returns
     * the value's string form.
     */
    private String fetchXUDID() {
        if (dataSource == null) {
            return "";
        }
        Object jwtIssuerObj = dataSource.get(StringDecoder.d(99232));
        if (jwtIssuerObj == null) {
            return "";
        }
        return String.valueOf(jwtIssuerObj);
    }

    /**
     * Keys are split by the separator string passed to String.split, which treats it as a regular
     * expression. The first key, in order, whose value has a non-empty string form wins. For
     * example, with keys k1 and k2 where k1 is absent and k2 maps to 7, the result is "7". When
     * nothing matches, the result is an empty string.
     */
    private String lookupValueFromContext(String keys) {
        if (TextUtils.isEmpty(keys)) {
            return "";
        }
        String[] keyList = keys.split(StringDecoder.d(3618));
        for (String key : keyList) {
            if (dataSource.containsKey(key)) {
                String value = String.valueOf(dataSource.get(key));
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return "";
    }


    static {
        ivWarpper.put(StringDecoder.d(8417), StringDecoder.d(4837));
        ivWarpper.put(StringDecoder.d(223), StringDecoder.d(99228));
        ivWarpper.put(StringDecoder.d(17085), StringDecoder.d(99229));
    }

    /**
     * Four style ids pick the first element type. Every other id, including 0 from a missing key,
     * picks the second. Both branches copy the template's hint text and optional suffix into the
     * config and the fallback config.
     */
    private void applyStyleByType(ElementModel element, int styleType) {
        if (styleType == 5 || styleType == 15
                || styleType == 50 || styleType == 154) {
            String type = StringDecoder.d(4215);
            element.setType(type);
            String data = DynamicJsonUtils.getTemplateValue(type);
            element.getConfig().setHintText(data);
            String suffix = DynamicJsonUtils.getTemplateValueByKey(type, StringDecoder.d(35326));
            if (!TextUtils.isEmpty(suffix)) {
                element.getConfig().setSuffix(suffix);
                element.getFallbackConfig().setSuffix(suffix);
            }
            element.getFallbackConfig().setHintText(data);
            element.setValue(data);
            element.getConfig().applyPayload();
            return;
        }
        String type = StringDecoder.d(835);
        element.setType(type);
        String data = DynamicJsonUtils.getTemplateValue(type);
        TemplateConfig style = element.getConfig();
        style.setHintText(data);
        element.getFallbackConfig().setHintText(data);
        String suffix = DynamicJsonUtils.getTemplateValueByKey(type, StringDecoder.d(35326));
        if (!TextUtils.isEmpty(suffix)) {
            style.setSuffix(suffix);
            element.getFallbackConfig().setSuffix(suffix);
        }
        // Only the second branch copies these five payload fields. Missing keys yield an empty
        // string, false or 0.
        JSONObject payload = style.getStyleJson();
        if (payload != null) {
            style.setPlaceholder(payload.optString(StringDecoder.d(53180)));
            style.setInteractive(payload.optBoolean(StringDecoder.d(53181)));
            style.setMaxRetry(payload.optInt(StringDecoder.d(53182)));
            style.setMaxLines(payload.optInt(StringDecoder.d(53183)));
            style.setLayer(payload.optInt(StringDecoder.d(53184)));
        }

        element.setValue(data);
        if (data != null) {
            // With a value of the form prefix + marker + rest, keyPrefix is the prefix before the
            // last marker. A marker at index 0, or no marker at all, skips the coordinate data.
            int splitIndex = data.lastIndexOf(StringDecoder.d(475));
            if (splitIndex > 0) {
                String keyPrefix = data.substring(0, splitIndex);
                JSONObject result = new JSONObject();
                try {
                    // Each coordinate is resolved by looking up the prefix plus a fixed suffix in
                    // the context. An unresolved lookup stores an empty string rather than
                    // omitting the key.
                    result.put(StringDecoder.d(593), lookupValueFromContext(keyPrefix + StringDecoder.d(99233)));
                    result.put(StringDecoder.d(594), lookupValueFromContext(keyPrefix + StringDecoder.d(99234)));
                } catch (JSONException ignored) {
                }
                element.setData(result.toString());
            }
        }
            style.applyExtras();
    }

    /**
     * Reads the node type, name and style object, and fills in missing style fields by type. The
     * first data entry is merged with the style to form the fallback config. Without a style
     * object, the returned node carries only a name and no style.
     */
    public LayoutNode buildRenderNode(JSONObject elementJson) {
        String nodeType = elementJson.optString(StringDecoder.d(185));
        String nodeName = elementJson.optString(StringDecoder.d(745));
        JSONObject styleJson = elementJson.optJSONObject(StringDecoder.d(2333));
        DynamicJsonUtils.mergeMissingFields(nodeType,styleJson);
        JSONArray dataArray = elementJson.optJSONArray(StringDecoder.d(99237));
        JSONObject defaultData = DynamicJsonUtils.getFirstDataObject(dataArray);
        JSONObject mergedData = DynamicJsonUtils.mergeTemplateJson(nodeType, defaultData, styleJson);
        LayoutNode node = new LayoutNode();
        if (TextUtils.isEmpty(nodeName)) {
            // Without a name, the node's hash code becomes its name, so every node ends up with a
            // name.
            node.setName(String.valueOf(node.hashCode()));
        } else {
            node.setName(nodeName);
        }
        if (styleJson != null) {
            fillAttributes(node);
            // optDouble yields NaN for a missing key, so missing sizes or positions become NaN
            // floats.
            node.setWidth((float) styleJson.optDouble(StringDecoder.d(43)));
            node.setHeight((float) styleJson.optDouble(StringDecoder.d(44)));
            node.setX((float) styleJson.optDouble(StringDecoder.d(593)));
            node.setY((float) styleJson.optDouble(StringDecoder.d(594)));
            node.setWeight(styleJson.optInt(StringDecoder.d(99238)));
            ElementModel elementModel = new ElementModel();
            elementModel.setType(nodeType);
            elementModel.setValue(styleJson.optString(StringDecoder.d(184)));
            elementModel.setData(styleJson.optString(StringDecoder.d(99239)));

            TemplateConfig elementConfig = TemplateConfig.parse(styleJson);
            elementModel.setConfig(elementConfig);

            // When the merged data cannot be parsed into a config, the element config doubles as
            // the fallback. The second resolveText call then receives null and returns at once.
            TemplateConfig fallbackValue = TemplateConfig.parse(mergedData);
            if (fallbackValue == null) {
                elementModel.setFallbackConfig(elementConfig);
            } else {
                elementModel.setFallbackConfig(fallbackValue);
            }
            resolveText(elementConfig);
            resolveText(fallbackValue);
            // For this one node type, the element's style is chosen by an integer from extraJson.
            // The integer is 0 when the key is missing.
            if (TextUtils.equals(nodeType, StringDecoder.d(8460)) && extraJson != null) {
                int styleIdentifier = extraJson.optInt(StringDecoder.d(42286));
                applyStyleByType(elementModel, styleIdentifier);
            }
            String elementValue = elementModel.getValue();
            TemplateConfig config = elementModel.getConfig();
            // The mapped hint text applies only when the shadow flag is off.
            if(ivWarpper.containsKey(elementValue)&&!config.getShadow()){
                config.setHintText(ivWarpper.get(elementValue));
            }
            // With shadow on, the data string is used as is. Otherwise it is treated as a key list
            // and resolved against the context, giving an empty string on no match.
            String url = config.getShadow() ? elementModel.getData() : lookupValueFromContext(elementModel.getData());
            // In dynamic mode, specific element values replace the resolved value with fixed
            // context lookups. The last lookup also needs the config to be dismissable.
            if (AdContextHolder.isEnabled()) {
                if (TextUtils.equals(elementValue, StringDecoder.d(8453)) || TextUtils.equals(elementValue, StringDecoder.d(8414))) {
                    url = lookupValueFromContext(StringDecoder.d(99240));
                }
                if (TextUtils.equals(elementValue, StringDecoder.d(8415)) || TextUtils.equals(elementValue, StringDecoder.d(8419)) || TextUtils.equals(elementValue, StringDecoder.d(8418))) {
                    url = lookupValueFromContext(StringDecoder.d(99241));
                }
                if (StringDecoder.d(774).equals(elementValue) && elementConfig.getDismissable()) {
                    url = lookupValueFromContext(StringDecoder.d(99230));
                }
            }
            String xUdid = fetchXUDID();
            if (!TextUtils.isEmpty(xUdid)) {
                // For two node types, LogBuilder2 rebuilds the value from the url, a fixed string
                // and the id.
                if (TextUtils.equals(StringDecoder.d(8438), nodeType) || TextUtils.equals(StringDecoder.d(8393), nodeType)) {
                    url = LogBuilder2.builderOf(url, StringDecoder.d(13678)).append(xUdid).toString();
                }
            }
            // After this point getValue returns the resolved value, not the template's value.
            // buildTree reads this resolved value when it checks the parent.
            elementModel.setValue(url);
            node.setStyle(elementModel);
        }
        return node;
    }

    /**
     * Recurses depth-first and returns null for null JSON. A caller skips that null, so absent or
     * out-of-range child entries are dropped.
     */
    public LayoutNode buildTree(JSONObject elementJson, LayoutNode parent) {
        if (elementJson == null) {
            return null;
        }
        JSONObject effectiveJson = elementJson;
        String nodeType = elementJson.optString(StringDecoder.d(185));
        // For the video node type, the node is built from the config item merged at the selected
        // index. If the merge gives null, the original JSON is kept.
        if (TextUtils.equals(nodeType, StringDecoder.d(8449))) {
            int selectedIndex = elementJson.optInt(StringDecoder.d(35585));
            if (videoConfig != null) {
                layoutConfig = new TemplateDataMerger();
                JSONObject mergedConfig = layoutConfig.mergeTemplateDataByType(videoConfig.items, selectedIndex, elementJson);
                if (mergedConfig != null) {
                    effectiveJson = mergedConfig;
                }
            }
        }
        LayoutNode layoutNode = buildRenderNode(effectiveJson);
        layoutNode.setParent(parent);
        // Children come as an array of rows, each row an array of element objects. Entries that
        // are not arrays are skipped.
        JSONArray childRows = effectiveJson.optJSONArray(StringDecoder.d(52199));
        if (childRows == null) {
            layoutNode.setChildNodes(null);
            return layoutNode;
        }
        List<LayoutNode> allChildren = new ArrayList<>();
        List<List<LayoutNode>> rowsInLayout = new ArrayList<>();
        for (int rowIndex = 0; rowIndex < childRows.length(); rowIndex++) {
            JSONArray rowContent = childRows.optJSONArray(rowIndex);
            if (rowContent == null) {
                continue;
            }
            List<LayoutNode> currentRow = new ArrayList<>();
            // For this node type, the config's page index replaces the row length. For example,
            // with page index 3 and a row of 5, only entries 0 to 2 are built. With page index 7
            // and a row of 5, entries 5 and 6 are null and skipped.
            int childCount = TextUtils.equals(nodeType, StringDecoder.d(8448)) 
                ? layoutNode.getStyle().getConfig().getPageIndex() 
                : rowContent.length();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                LayoutNode child = buildTree(rowContent.optJSONObject(childIndex), layoutNode);
                if (child == null) {
                    continue;
                }
                // In dynamic mode, a child takes the parent's identifier as its style name. This
                // needs the parent's resolved value to match a fixed string and the identifier to
                // be non-empty and not equal to a fixed string.
                if (AdContextHolder.isEnabled()) {
                    String parentType = layoutNode.getStyle().getValue();
                    if (StringDecoder.d(8474).equals(parentType) 
                            && !StringDecoder.d(9751).equals(layoutNode.getIdentifier()) 
                            && !TextUtils.isEmpty(layoutNode.getIdentifier())) {
                        child.setStyleName(layoutNode.getIdentifier());
                    }
                }
                allChildren.add(child);
                currentRow.add(child);
            }
            rowsInLayout.add(currentRow);
        }
        // Empty results leave child nodes and rows unset rather than empty. A row list is still
        // added for each array row, even when all of its entries were skipped.
        if (allChildren.size() > 0) {
            layoutNode.setChildNodes(allChildren);
        }
        if (rowsInLayout.size() > 0) {
            layoutNode.setChildRows(rowsInLayout);
        }
        return layoutNode;
    }

    /**
     * Size limits for the root. A null JSON leaves 0, 0 and false, while a missing key gives NaN
     * through optDouble.
     */
    public static class SizeSpec {
        float width;
        float height;
        boolean isFixed;

        public static SizeSpec fromJson(JSONObject json) {
            SizeSpec spec = new SizeSpec();
            if (json != null) {
                spec.width = (float) json.optDouble(StringDecoder.d(593));
                spec.height = (float) json.optDouble(StringDecoder.d(594));
                spec.isFixed = json.optBoolean(StringDecoder.d(75559));
            }
            return spec;
        }
    }

    private void applyLayoutSize(LayoutNode node) {
        if (node == null) {
            return;
        }
        // The base width in dp comes from the configured default width when a config exists, and
        // from the screen width otherwise. It is then converted to pixels.
        int screenWidthInDp =AdExpressConfigHolder.getInstance().getConfig() != null
                ?AdExpressConfigHolder.getInstance().getConfig().getDefaultWidth()
                : SizeUtils2.getScreenWidth(AdContextHolder.getContext());
        int screenWidth = SizeUtils2.toPx(AdContextHolder.getContext(), screenWidthInDp);
        // Unless the size is fixed, the width is capped at the screen width. For example, a spec
        // width of 1200 on a 1080 px screen gives 1080 when not fixed and 1200 when fixed. A NaN
        // width stays NaN through Math.min.
        float finalWidth = sizeSpec.isFixed ? sizeSpec.width : Math.min(sizeSpec.width, screenWidth);

        // A height of exactly 0 takes its own branch, with Y set to 0 and one fixed image string.
        // Any other height is capped at the screen height unless the size is fixed.
        if (sizeSpec.height == 0) {
            node.setX(finalWidth);
            node.getStyle().getConfig().setImageUrl(StringDecoder.d(856));
            node.setY(0f);
            return;
        }
        // The width and height chosen here are stored through the node's setX and setY. The root
        // node must have a style, because getStyle is called on it.
        node.setX(finalWidth);
        int screenHeight = SizeUtils2.toPx(AdContextHolder.getContext(), SizeUtils2.getScreenHeight(AdContextHolder.getContext()));
        float finalHeight = sizeSpec.isFixed ? sizeSpec.height : Math.min(sizeSpec.height, screenHeight);
        node.setY(finalHeight);
        node.getStyle().getConfig().setImageUrl(StringDecoder.d(24952));
    }

    private void resolveText(TemplateConfig config) {
        if (config == null) {
            return;
        }
        String bodyTemplate = config.getBadge();
        // When dynamic mode is on, the text for the device's language replaces the badge, but only
        // if it is non-empty. One language key is remapped to another before the lookup.
        if (AdContextHolder.isEnabled()) {
            String orientation = SizeUtils2.getSizeKey(AdContextHolder.getContext());
            if (StringDecoder.d(2960).equals(orientation)) {
                orientation = StringDecoder.d(8388);
            }
            if (!TextUtils.isEmpty(orientation) && config.getDataJson() != null) {
                String orientedBody = config.getDataJson().optString(orientation);
                if (!TextUtils.isEmpty(orientedBody)) {
                    bodyTemplate = orientedBody;
                }
            }
        }
        if (TextUtils.isEmpty(bodyTemplate)) {
            return;
        }
        // The placeholder sits between two markers, and the code assumes each marker is two
        // characters long. Only the first pair is replaced. Both markers are searched from the
        // start, so a close marker that comes before the open one leaves the text unchanged.
        int openBracket = bodyTemplate.indexOf(StringDecoder.d(99235));
        int closeBracket = bodyTemplate.indexOf(StringDecoder.d(99236));
        if (openBracket < 0 || closeBracket < 0 || closeBracket < openBracket) {
            // Even without a placeholder, the text is written back, so a language-specific text
            // chosen above replaces the badge.
            config.setBadge(bodyTemplate);
            return;
        }
        // For text A + open + k + close + B, the key k is looked up, giving A + value + B. An
        // unresolved k gives AB.
        String varName = bodyTemplate.substring(openBracket + 2, closeBracket);
        String resolvedValue = lookupValueFromContext(varName);
        StringBuilder updateText = new StringBuilder(bodyTemplate.substring(0, openBracket));
        if (!TextUtils.isEmpty(resolvedValue)) {
            updateText.append(resolvedValue);
        }
        updateText.append(bodyTemplate.substring(closeBracket + 2));
        config.setBadge(updateText.toString());
    }

    public LayoutNode renderTemplate(double density, int style, double deviceWidth, String adType, ActionCallback callback) {
        // Flattening runs before any node is built, so lookups during building see the flattened
        // keys.
        dataSource.flatten();
        JSONObject jsonObject = null;
        try {
            // A null video config throws a NullPointerException here, which only JSONException is
            // caught for. It reaches the loader's catch and yields a null render.
            jsonObject = PangleVideoBridge.jsonObjectInit(videoConfig.template);
        } catch (JSONException ignored) {
        }
        // If parsing fails, jsonObject stays null and is passed on as null.
        // The template's own layout object is laid over the root's keys (mergeAll: later wins).
        JSONObject initialState = DynamicJsonUtils.mergeAll(rootJson, jsonObject);
        LayoutNode layoutNode = buildTree(initialState, null);
        applyLayoutSize(layoutNode);
        DynamicLayout DynamicLayout = new DynamicLayout(density, style, deviceWidth, adType, callback);
        DynamicLayout.SizeLimits styleInfo = new DynamicLayout.SizeLimits();
        // The layout limits use the raw SizeSpec values, not the screen-capped width and height
        // stored on the root by applyLayoutSize.
        styleInfo.maxWidth = sizeSpec.width;
        styleInfo.maxHeight = sizeSpec.height;
        styleInfo.weight = 0;
        DynamicLayout.setStyle(styleInfo);
        // Layout starts the root at origin 0,0. The root frame is read only after reset.
        DynamicLayout.layoutRoot(layoutNode, 0, 0);
        DynamicLayout.reset();
        LayoutFrame f = DynamicLayout.rootFrame;
        // Returns null when the root frame's height reached the unbounded limit 65536, and the
        // laid-out node otherwise.
        if (f.height == 65536) {
            return null;
        } else {
            return f.node;
        }
    }

}
