/*
 * Builds a style configuration from a loosely typed map, looking up each key through
 * CommonUtils.getConfigValue. loadFromMap reads an id, a title, an item collection and a subtitle
 * in that order. The item value may be a list of maps or a single map; parseItems turns each map
 * into a StyleItem through parseItem and stores the list only when at least one item was produced.
 * A missing subtitle falls back to the text form of DeviceUtils2.getDeviceValue for the SDK
 * context. An exception during loading is caught and logged, and fields set before it keep their
 * values.
 */
package com.mbridge.msdk.config.component.style.model;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StyleConfig {
    private String title;
    private String id;
    private List<StyleItem> items;
    private String subtitle;

    /**
     * A null map leaves every field null, because loadFromMap does nothing in that case.
     */
    public StyleConfig(Map<String, Object> sourceMap) {
        this.loadFromMap(sourceMap);
    }

    // Accepts either a list of item maps or a single item map
    private void parseItems(Object source) {
        if (source != null) {
            List<StyleItem> itemList = new ArrayList();
            StyleItem item;
            if (source instanceof List) {
                // Elements that are not maps are skipped without notice, so a list such as [map,
                // "x", null] yields exactly one item.
                for (Object obj : (List) source) {
                    if (obj instanceof Map) {
                        item = this.parseItem((Map)obj);
                        if (item != null) {
                            itemList.add(item);
                        }
                    }
                }
            } else if (source instanceof Map) {
                item = this.parseItem((Map<String, Object>)source);
                if (item != null) {
                    itemList.add(item);
                }
            }

            // An empty result leaves items as it was (null for a new instance) rather than
            // replacing it with an empty list.
            if (!itemList.isEmpty()) {
                this.setItems(itemList);
            }

        }
    }

    /**
     * Each of the six fields is optional, and a missing key keeps StyleItem's default. Every field
     * except value is stored through String.valueOf, so a number 5 becomes "5".
     */
    private StyleItem parseItem(Map<String, Object> source) {
        if (source == null) {
            return null;
        } else {
            StyleItem item = new StyleItem();
            Object cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14960)));
            if (cur != null) {
                item.setName(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15462)));
            if (cur != null) {
                item.setIcon(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14973)));
            if (cur != null) {
                // value keeps the object's own type, so a nested map or a number reaches getValue
                // unchanged.
                item.setValue(cur);
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14959)));
            if (cur != null) {
                item.setType(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14975)));
            if (cur != null) {
                item.setDesc(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14976)));
            if (cur != null) {
                item.setExtra(String.valueOf(cur));
            }

            return item;
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<StyleItem> items) {
        this.items = items;
    }

    /**
     * Can run again on an existing instance: fields whose keys are missing keep their earlier
     * values, except subtitle, which is always set, either from the map or from the device value.
     */
    public void loadFromMap(Map<String, Object> source) {
        if (source != null) {
            try {
                Object cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15000)));
                if (cur != null) {
                    this.setId(String.valueOf(cur));
                }

                // The key built from decode(2956) is also the one VcConfig reads as name and
                // WeiConfig reads as adId.
                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(2956)));
                if (cur != null) {
                    this.setTitle(String.valueOf(cur));
                }

                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15013)));
                if (cur != null) {
                    this.parseItems(cur);
                }

                // The key built from decode(15022) is the one VcConfig reads for maxWidth, and
                // both classes fall back to the same device value when it is missing.
                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15022)));
                if (cur != null) {
                    this.setSubtitle(String.valueOf(cur));
                } else {
                    this.setSubtitle(String.valueOf(DeviceUtils2.getDeviceValue(SdkController.getInstance().getContext())));
                }
            } catch (Exception e) {
                String ex = e.getMessage();
                LogUtil2.logError(StringDecoder.decode(40242), ex);
            }

        }
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<StyleItem> getItems() {
        return this.items;
    }
}
