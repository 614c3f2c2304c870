/*
 * Builds a flat configuration object from one template JSON node and exposes it through getters
 * and setters. parse reads each top-level key with a fallback, lifts four counters out of a nested
 * object, and turns an optional array into TemplateItem entries whose delays it may shift by a
 * template-level value. parse also keeps two nested objects, which applyExtras and applyPayload
 * later overlay onto the same fields through applyJson's key-matching loop; when both are called,
 * the second call decides any key both contain. getSkipOffset derives one number from the parsed
 * items, and most other members only store or return a field.
 */
package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import static com.StringDecoder.decode;

import com.bytedance.sdk.component.adexpress.AdContextHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances normally come from parse. A bare new TemplateConfig() keeps Java defaults (null
 * strings, 0, false), with expireTime at -1. parse instead fills absent keys with its own
 * fallbacks, such as 1.2 for pressDelay, -1 for colSpan and NaN for opacity, so code handed a bare
 * instance sees different values.
 */
public class TemplateConfig {
    private String title;
    private String suffix;
    private String buttonText;
    private String text;
    private String description;
    private String linkUrl;
    private String action;
    private String label;
    private String styleName;
    private String theme;
    private String keyword;
    private String imageUrl;
    private String note;
    private String badge;
    private boolean active;
    private String headerText;
    private double rate;
    private double weight;
    private int count;
    private int clickCount;
    private String mediaType;
    private int colSpan;
    private String bgColor;
    private String format;
    private double opacity;
    private double delay;
    private float scaleRatio;
    private float progress;
    private float padding;
    private float scale;
    private boolean visible;
    private float alpha;
    private float borderRadius;
    private float ratioY;
    private float widthRatio;
    private float heightRatio;
    private boolean loop;
    private int index;
    private double pressDelay;
    private int animDelay;
    private boolean visibleFlag;
    private int columns;
    private boolean enabled;
    private int spacing;
    private String adUrl;
    private boolean sticky;
    private boolean selected;
    private boolean clickable;
    private boolean dirty;
    private String hintText;
    private JSONObject extraJson;
    private int sortOrder;
    private int flags;
    private int sizeLevel;
    private int lines;
    private int pageIndex;
    private boolean hidden;
    private int gravity;
    private int fontSize;
    private int maxCount;
    private int borderWidth;
    private int orientation;
    private int maxItems;
    private String subtitle;
    private String caption;
    private boolean closable;
    private int rank;
    private int minWidth;
    private int priority;
    private boolean rounded;
    private boolean autoPlay;
    private String nameText;
    private int stepCount;
    private int margin;
    private int repeatCount;
    private boolean expanded;
    /**
     * Held so that applyPayload can later copy its recognised keys onto this instance. It is null
     * when parse found no object under its key, or found a value that is not an object.
     */
    private JSONObject payloadJson;
    /**
     * Source for applyExtras, in the same way payloadJson is for applyPayload. It is null when
     * parse found no object for it.
     */
    private JSONObject styleJson;
    private int sequence;
    private boolean dismissable;
    private int timeout;
    private boolean focusable;
    private boolean tappable;
    private double durationSec;
    private int fillType;
    private int order;
    private int position;
    private int gap;
    private int duration;
    private JSONObject dataJson;
    private String iconUrl;
    private String templateId;
    private int rowSpan;
    private String placeholder;
    private boolean interactive;
    private int maxRetry;
    private int maxLines;
    private int layer;
    private String hint;
    /**
     * Null unless parse found the array and read it to the end. When set, entries keep the array's
     * order, and getSkipOffset depends on that order to pick the first match.
     */
    private List<TemplateItem> items;
    private String videoUrl;
    /**
     * Whether the node's data is its value as written rather than a key into the ad's data
     * (TemplateParser). Read under a plain key of our own: the tree names none.
     */
    private boolean shadow;
    /**
     * -1 means parse never found the expiry key, or failed before reaching it. A key that is
     * present but not readable as a number gives 0 instead, so -1 and 0 mean different things to
     * callers.
     */
    private long expireTime = -1;

    /**
     * Private, so only parse assigns styleName. applyJson has no branch for it, so the parsed
     * value is never overridden.
     */
    private void setStyleName(String s) {
        styleName = s;
    }

    /**
     * Returns null for null input; otherwise it returns a new instance filled from the node.
     * Explicit fallbacks are used where given. The one-argument reads use the org.json defaults:
     * an empty string for strings, 0 for ints, false for booleans, NaN for optDouble and null for
     * optJSONObject.
     */
    public static TemplateConfig parse(JSONObject json) {
        if (json == null) return null;
        TemplateConfig tpl = new TemplateConfig();
        tpl.setTitle(json.optString(decode(2418), decode(53127)));
        tpl.setSuffix(json.optString(decode(35326), decode(8678)));
        tpl.setButtonText(json.optString(decode(53128), decode(736)));
        tpl.setText(json.optString(decode(12288), decode(53129)));
        tpl.setDescription(json.optString(decode(8699), decode(315)));
        tpl.setLinkUrl(json.optString(decode(7293), decode(53130)));
        tpl.setAction(json.optString(decode(53131), decode(9751)));
        tpl.setLabel(json.optString(decode(53132), ""));
        tpl.setStyleName(json.optString(decode(53133), ""));
        tpl.setTheme(json.optString(decode(53084), decode(9359)));
        tpl.setKeyword(json.optString(decode(53083), decode(7493)));
        tpl.setImageUrl(json.optString(decode(53134), decode(856)));
        tpl.setNote(json.optString(decode(53135), decode(24952)));
        tpl.setBadge(json.optString(decode(53136), ""));
        tpl.setActive(json.optBoolean(decode(53137), false));
        tpl.setHeaderText(json.optString(decode(53138), ""));
        // The four counters come only from this nested object. If it is absent or not an object,
        // they stay at 0 from field initialisation, and no fallback is applied.
        JSONObject stats = json.optJSONObject(decode(53139));
        if (stats != null) {
            tpl.setCount(stats.optInt(decode(13662), 0));
            tpl.setClickCount(stats.optInt(decode(13663), 0));
            tpl.setRate(stats.optDouble(decode(8553), 0d));
            tpl.setWeight(stats.optDouble(decode(8554), 0d));
        }
        tpl.setMediaType(json.optString(decode(53140), ""));
        // colSpan falls back to -1 rather than 0, so an absent key can be told apart from an
        // explicit 0.
        tpl.setColSpan(json.optInt(decode(53141), -1));
        tpl.setBgColor(json.optString(decode(53142), decode(27345)));
        tpl.setFormat(json.optString(decode(53143), decode(27347)));
        // Read with no fallback, so an absent key gives NaN. The item loop below compares this
        // value with 0, so it must be set before that loop runs. NaN > 0 is false, so an absent
        // key shifts nothing.
        tpl.setOpacity(json.optDouble(decode(53144)));
        tpl.setDelay(json.optDouble(decode(53145)));
        // The double is narrowed to float here and in the reads that follow, so a value like 0.1
        // keeps only float precision.
        tpl.setScaleRatio((float) json.optDouble(decode(593), 0d));
        tpl.setProgress((float) json.optDouble(decode(594), 0d));
        tpl.setPadding((float) json.optDouble(decode(35308), 0d));
        tpl.setScale((float) json.optDouble(decode(53146), 0d));
        tpl.setVisibleFlag(json.optBoolean(decode(53147), false));
        tpl.setAlpha((float) json.optDouble(decode(12284), 0d));
        tpl.setBorderRadius((float) json.optDouble(decode(35255), 0d));
        tpl.setRatioY((float) json.optDouble(decode(35261), 0d));
        tpl.setWidthRatio((float) json.optDouble(decode(35254), 0d));
        tpl.setHeightRatio((float) json.optDouble(decode(35256), 0d));
        tpl.setLoop(json.optBoolean(decode(53148), false));
        tpl.setIndex(json.optInt(decode(53149), 0));
        // When the key is absent, pressDelay becomes 1.2 rather than 0.
        tpl.setPressDelay(json.optDouble(decode(8691), 1.2));
        tpl.setAnimDelay(json.optInt(decode(8685), 0));
        tpl.setVisible(json.optBoolean(decode(53150), false));
        // A value that cannot be read as an int gives 0, the same as an absent key. For example, a
        // numeric string such as "3" is coerced to 3, but "abc" gives 0.
        tpl.setColumns(json.optInt(decode(8692)));
        tpl.setEnabled(json.optBoolean(decode(53151)));
        tpl.setSpacing(json.optInt(decode(1321)));
        tpl.setAdUrl(json.optString(decode(25120)));
        tpl.setSticky(json.optBoolean(decode(53152)));
        tpl.setSelected(json.optBoolean(decode(53153)));
        tpl.setClickable(json.optBoolean(decode(53154)));
        tpl.setDirty(json.optBoolean(decode(53155)));
        tpl.setHintText(json.optString(decode(184)));
        tpl.setExtraJson(json.optJSONObject(decode(27222)));
        tpl.setSortOrder(json.optInt(decode(35252)));
        tpl.setFlags(json.optInt(decode(35253)));
        tpl.setSizeLevel(json.optInt(decode(35259)));
        tpl.setLines(json.optInt(decode(35258)));
        tpl.setPageIndex(json.optInt(decode(53156)));
        tpl.setHidden(json.optBoolean(decode(53157)));
        tpl.setGravity(json.optInt(decode(53158)));
        tpl.setFontSize(json.optInt(decode(53159)));
        tpl.setMaxCount(json.optInt(decode(315)));
        tpl.setBorderWidth(json.optInt(decode(317)));
        tpl.setOrientation(json.optInt(decode(316)));
        tpl.setMaxItems(json.optInt(decode(318)));
        tpl.setSubtitle(json.optString(decode(27304), decode(27347)));
        tpl.setCaption(json.optString(decode(5383), ""));
        tpl.setClosable(json.optBoolean(decode(13658), false));
        tpl.setRank(json.optInt(decode(53160)));
        tpl.setMinWidth(json.optInt(decode(53161)));
        tpl.setPriority(json.optInt(decode(53162)));
        tpl.setRounded(json.optBoolean(decode(53163)));
        tpl.setAutoPlay(json.optBoolean(decode(53164)));
        tpl.setNameText(json.optString(decode(53165)));
        tpl.setStepCount(json.optInt(decode(27546)));
        tpl.setMargin(json.optInt(decode(53166), 0));
        // The repeat-count fallback depends on AdContextHolder.isEnabled() at parse time: 0 when
        // it returns true, 120 otherwise. A present key always wins, so two parses of the same
        // JSON without the key can differ only if that state changed between them.
        int defaultRepeat = AdContextHolder.isEnabled() ? 0 : 120;
        tpl.setRepeatCount(json.optInt(decode(53167), defaultRepeat));
        tpl.setExpanded(json.optBoolean(decode(53168), false));
        tpl.setPayloadJson(json.optJSONObject(decode(4215)));
        tpl.setStyleJson(json.optJSONObject(decode(835)));
        tpl.setSequence(json.optInt(decode(53169)));
        tpl.setDismissable(json.optBoolean(decode(53170)));
        tpl.setTimeout(json.optInt(decode(53171)));
        tpl.setFocusable(json.optBoolean(decode(53172), false));
        tpl.setTappable(json.optBoolean(decode(53173), false));
        tpl.setDurationSec(json.optDouble(decode(53174), 0d));
        tpl.setFillType(json.optInt(decode(53175), 0));
        tpl.setOrder(json.optInt(decode(53093), 0));
        tpl.setPosition(json.optInt(decode(53087), 0));
        tpl.setGap(json.optInt(decode(53086), 0));
        tpl.setDuration(json.optInt(decode(53085), 0));
        tpl.setDataJson(json.optJSONObject(decode(53176)));
        tpl.setIconUrl(json.optString(decode(53177)));
        tpl.setTemplateId(json.optString(decode(53178)));
        tpl.setRowSpan(json.optInt(decode(53179)));
        tpl.setPlaceholder(json.optString(decode(53180)));
        tpl.setInteractive(json.optBoolean(decode(53181)));
        tpl.setMaxRetry(json.optInt(decode(53182)));
        tpl.setMaxLines(json.optInt(decode(53183)));
        tpl.setLayer(json.optInt(decode(53184)));
        // applyJson has no branch for shadow, so this read is the only assignment to it in the
        // class. An absent key leaves it false.
        tpl.shadow = json.optBoolean("shadow");
        // The item array and the expiry block share one try. A failure in either stops the rest of
        // the block, but every field set above is kept and the instance is still returned.
        try {
            JSONArray arr = json.optJSONArray(decode(53088));
            if (arr != null) {
                // The list is built locally and assigned only after the loop completes. A failure
                // partway through the array therefore leaves items null rather than half filled.
                List<TemplateItem> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    // getJSONObject throws when an entry is not an object, for example a number
                    // inside the array. The catch below then drops the whole list and skips the
                    // video URL and expiry reads.
                    JSONObject o = arr.getJSONObject(i);
                    TemplateItem it = new TemplateItem();
                    it.setAnimationType(o.optString(decode(53185)));
                    // Item doubles are read without fallbacks, so an item that lacks these keys
                    // gets NaN for duration, the scales, delay and repeat interval.
                    it.setDuration(o.optDouble(decode(53186)));
                    it.setScaleX(o.optDouble(decode(53187)));
                    it.setScaleY(o.optDouble(decode(53188)));
                    it.setInterpolator(o.optString(decode(53189)));
                    it.setDelay(o.optDouble(decode(53190)));
                    it.setRepeatMode(o.optInt(decode(53191)));
                    it.setDirection(o.optString(decode(53192)));
                    it.setRepeatInterval(o.optDouble(decode(53193)));
                    it.setRepeatCount(o.optInt(decode(53194)));
                    // The id is read as a long; an absent id gives 0.
                    it.setId(o.optLong(decode(1212)));
                    it.setFillMode(o.optInt(decode(53195)));
                    // factor falls back to 1 rather than 0 when its key is absent.
                    it.setFactor(o.optInt(decode(53196), 1));
                    it.setTranslateX(o.optInt(decode(53197)));
                    it.setTranslateY(o.optInt(decode(53198)));
                    it.setExpandDirection(o.optString(decode(53199)));
                    it.setTranslateType(o.optString(decode(53200)));
                    it.setValue(o.optInt(decode(53201)));
                    it.setFlags(o.optInt(decode(53202)));
                    it.setRepeatDirection(o.optString(decode(53203)));
                    it.setLayer(o.optInt(decode(53204)));
                    // shift each item by the template-level offset
                    if (tpl.getOpacity() > 0) {
                        // Example: with a template opacity of 0.5 read earlier, an item delay of
                        // 1.0 becomes 1.5. An item whose delay is NaN stays NaN. A template value
                        // of 0, a negative value or NaN leaves every item unchanged.
                        it.setDelay(it.getDelay() + tpl.getOpacity());
                    }
                    list.add(it);
                }
                // An empty array gives an empty, non-null list, which getSkipOffset treats the
                // same as having no match.
                tpl.setItems(list);
            }
            // The video URL and expiry are read only when this key exists. Without it, videoUrl
            // stays null and expireTime keeps -1.
            if (json.has(decode(53126))) {
                // Once the guard passes, videoUrl uses its own fallback if its key is absent.
                tpl.setVideoUrl(json.optString(decode(53205),
                        decode(1183)));
                // With the key present, a value that cannot be read as a long becomes 0, not -1.
                tpl.setExpireTime(json.optLong(decode(53126), 0L));
            }
        } catch (Exception ignored) {
        }
        // The returned instance has not had applyExtras or applyPayload run; callers must invoke
        // them if they want the nested overrides.
        return tpl;
    }

    /**
     * Overlays each recognised key of json onto tpl and leaves fields for absent keys as they
     * were; unmatched keys are ignored. Branches read without explicit fallbacks, so a present key
     * with an unreadable value resets the field to 0, false, an empty string or NaN instead of
     * keeping the parsed value. A null tpl or json makes the call a no-op. The keys are the ones
     * parse reads, so a nested object can use the same names to override them.
     */
    private void applyJson(TemplateConfig tpl, JSONObject json) {
        if (tpl == null || json == null) return;
        // Keys in a JSONObject are unique and each branch assigns different fields, so every field
        // is written at most once per call and key order does not change the result.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            if (k.equals(decode(53137))) {
                tpl.setActive(json.optBoolean(k, false));
            } else if (k.equals(decode(35326))) {
                tpl.setSuffix(json.optString(k));
            } else if (k.equals(decode(53205))) {
                // Unlike parse, this sets videoUrl with no guarding key, so an overlay can supply
                // a URL even when parse left it null.
                tpl.setVideoUrl(json.optString(k));
            } else if (k.equals(decode(53132))) {
                tpl.setLabel(json.optString(k));
            } else if (k.equals(decode(53149))) {
                tpl.setIndex(json.optInt(k));
            } else if (k.equals(decode(53168))) {
                tpl.setExpanded(json.optBoolean(k));
            } else if (k.equals(decode(53151))) {
                tpl.setEnabled(json.optBoolean(k));
            } else if (k.equals(decode(53138))) {
                tpl.setHeaderText(json.optString(k));
            } else if (k.equals(decode(35261))) {
                tpl.setRatioY((float) json.optDouble(k));
            } else if (k.equals(decode(2418))) {
                tpl.setTitle(json.optString(k));
            } else if (k.equals(decode(318))) {
                tpl.setMaxItems(json.optInt(k));
            } else if (k.equals(decode(12288))) {
                tpl.setText(json.optString(k));
            } else if (k.equals(decode(594))) {
                tpl.setProgress((float) json.optDouble(k));
            } else if (k.equals(decode(8699))) {
                tpl.setDescription(json.optString(k));
            } else if (k.equals(decode(27304))) {
                tpl.setSubtitle(json.optString(k));
            } else if (k.equals(decode(53147))) {
                tpl.setVisibleFlag(json.optBoolean(k));
            } else if (k.equals(decode(35259))) {
                tpl.setSizeLevel(json.optInt(k));
            } else if (k.equals(decode(53155))) {
                tpl.setDirty(json.optBoolean(k));
            } else if (k.equals(decode(53126))) {
                // A value that cannot be read as a long becomes 0 here, which replaces a -1 that
                // parse may have left.
                tpl.setExpireTime(json.optLong(k));
            } else if (k.equals(decode(5383))) {
                tpl.setCaption(json.optString(k));
            } else if (k.equals(decode(53156))) {
                tpl.setPageIndex(json.optInt(k));
            } else if (k.equals(decode(53162))) {
                tpl.setPriority(json.optInt(k));
            } else if (k.equals(decode(53154))) {
                tpl.setClickable(json.optBoolean(k));
            } else if (k.equals(decode(8692))) {
                tpl.setColumns(json.optInt(k));
            } else if (k.equals(decode(53160))) {
                tpl.setRank(json.optInt(k));
            } else if (k.equals(decode(53144))) {
                // Changing opacity here does not re-shift item delays; that adjustment happens
                // only inside parse.
                tpl.setOpacity(json.optDouble(k));
            } else if (k.equals(decode(8691))) {
                // Overrides the 1.2 parse fallback. An unreadable value gives NaN here.
                tpl.setPressDelay(json.optDouble(k));
            } else if (k.equals(decode(53159))) {
                tpl.setFontSize(json.optInt(k));
            } else if (k.equals(decode(53153))) {
                tpl.setSelected(json.optBoolean(k));
            } else if (k.equals(decode(35258))) {
                tpl.setLines(json.optInt(k));
            } else if (k.equals(decode(53131))) {
                tpl.setAction(json.optString(k));
            } else if (k.equals(decode(53152))) {
                tpl.setSticky(json.optBoolean(k));
            } else if (k.equals(decode(53135))) {
                tpl.setNote(json.optString(k));
            } else if (k.equals(decode(316))) {
                tpl.setOrientation(json.optInt(k));
            } else if (k.equals(decode(184))) {
                tpl.setHintText(json.optString(k));
            } else if (k.equals(decode(315))) {
                tpl.setMaxCount(json.optInt(k));
            } else if (k.equals(decode(13658))) {
                tpl.setClosable(json.optBoolean(k));
            } else if (k.equals(decode(35256))) {
                tpl.setHeightRatio((float) json.optDouble(k));
            } else if (k.equals(decode(25120))) {
                tpl.setAdUrl(json.optString(k));
            } else if (k.equals(decode(7293))) {
                tpl.setLinkUrl(json.optString(k));
            } else if (k.equals(decode(317))) {
                tpl.setBorderWidth(json.optInt(k));
            } else if (k.equals(decode(593))) {
                tpl.setScaleRatio((float) json.optDouble(k));
            } else if (k.equals(decode(53145))) {
                tpl.setDelay(json.optDouble(k));
            } else if (k.equals(decode(35255))) {
                tpl.setBorderRadius((float) json.optDouble(k));
            } else if (k.equals(decode(53157))) {
                tpl.setHidden(json.optBoolean(k));
            } else if (k.equals(decode(53164))) {
                tpl.setAutoPlay(json.optBoolean(k));
            } else if (k.equals(decode(12284))) {
                tpl.setAlpha((float) json.optDouble(k));
            } else if (k.equals(decode(53143))) {
                tpl.setFormat(json.optString(k));
            } else if (k.equals(decode(53161))) {
                tpl.setMinWidth(json.optInt(k));
            } else if (k.equals(decode(35254))) {
                tpl.setWidthRatio((float) json.optDouble(k));
            } else if (k.equals(decode(53084))) {
                tpl.setTheme(json.optString(k));
            } else if (k.equals(decode(53083))) {
                tpl.setKeyword(json.optString(k));
            } else if (k.equals(decode(1321))) {
                tpl.setSpacing(json.optInt(k));
            } else if (k.equals(decode(53150))) {
                tpl.setVisible(json.optBoolean(k));
            } else if (k.equals(decode(35253))) {
                tpl.setFlags(json.optInt(k));
            } else if (k.equals(decode(53142))) {
                tpl.setBgColor(json.optString(k));
            } else if (k.equals(decode(53139))) {
                // Unlike the other branches, this one rewrites all four counters together. A
                // sub-key missing from the nested object resets its counter to 0 even if parse had
                // set it; for example, an object holding only the first count clears the click
                // count, rate and weight.
                JSONObject stats = json.optJSONObject(k);
                if (stats != null) {
                    tpl.setCount(stats.optInt(decode(13662), 0));
                    tpl.setClickCount(stats.optInt(decode(13663), 0));
                    tpl.setRate(stats.optDouble(decode(8553), 0d));
                    tpl.setWeight(stats.optDouble(decode(8554), 0d));
                }
            } else if (k.equals(decode(53148))) {
                tpl.setLoop(json.optBoolean(k));
            } else if (k.equals(decode(53136))) {
                tpl.setBadge(json.optString(k));
            } else if (k.equals(decode(53140))) {
                tpl.setMediaType(json.optString(k));
            } else if (k.equals(decode(35308))) {
                tpl.setPadding((float) json.optDouble(k));
            } else if (k.equals(decode(53128))) {
                tpl.setButtonText(json.optString(k));
            } else if (k.equals(decode(53134))) {
                tpl.setImageUrl(json.optString(k));
            } else if (k.equals(decode(53158))) {
                tpl.setGravity(json.optInt(k));
            } else if (k.equals(decode(53146))) {
                tpl.setScale((float) json.optDouble(k));
            } else if (k.equals(decode(35252))) {
                tpl.setSortOrder(json.optInt(k));
            } else if (k.equals(decode(8685))) {
                tpl.setAnimDelay(json.optInt(k));
            }
        }
    }

    /**
     * 1.2 when parse found no key; an overlay holding an unreadable value can make it NaN.
     */
    public double getPressDelay() {
        return pressDelay;
    }

    /**
     * An empty string, not null, when parse found no key, because the one-argument optString
     * returns an empty string.
     */
    public String getTemplateId() {
        return templateId;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getColumns() {
        return columns;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getDuration() {
        return duration;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Replacing this object changes what a later applyExtras copies. Null makes that call do
     * nothing.
     */
    public void setStyleJson(JSONObject styleJson) {
        this.styleJson = styleJson;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int getGap() {
        return gap;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setDataJson(JSONObject dataJson) {
        this.dataJson = dataJson;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the stored reference itself, so changing that object before applyExtras runs changes
     * what the call applies.
     */
    public JSONObject getStyleJson() {
        return styleJson;
    }

    public boolean getSticky() {
        return sticky;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getVisibleFlag() {
        return visibleFlag;
    }

    /**
     * Overlays the object parse kept in styleJson onto this instance. It is a no-op when that
     * object is null. If applyPayload is also called, whichever runs second decides every key both
     * objects contain.
     */
    public void applyExtras() {
        applyJson(this, styleJson);
    }

    /**
     * 0 rather than NaN when absent, because parse passes an explicit fallback for this read.
     */
    public double getDurationSec() {
        return durationSec;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getFlags() {
        return flags;
    }

    public boolean getExpanded() {
        return expanded;
    }

    // negated value of the first matching item whose value is negative, else 0
    public int getSkipOffset() {
        // Scans items in list order, skipping other types and non-negative values. For example,
        // values 3, -5, then -2 of the matching type give 5. A null list, an empty list or no
        // negative match gives 0.
        if (items != null) {
            for (TemplateItem it : items) {
                String type = it.getAnimationType();
                // Calling equals on the decoded constant means an item with a null type does not
                // throw; it simply fails to match.
                if (decode(35293).equals(type)) {
                    int delay = it.getValue();
                    // Negating Integer.MIN_VALUE overflows back to itself, so for that one input
                    // the result is negative.
                    if (delay < 0) return -delay;
                }
            }
        }
        return 0;
    }

    public boolean getClickable() {
        return clickable;
    }

    public boolean getSelected() {
        return selected;
    }

    public float getScale() {
        return scale;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public String getDescription() {
        return description;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean getDismissable() {
        return dismissable;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Setting opacity after parse leaves the already shifted item delays as they are.
     */
    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setVisibleFlag(boolean v) {
        this.visibleFlag = v;
    }

    public void setSizeLevel(int sizeLevel) {
        this.sizeLevel = sizeLevel;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Overlays the object parse kept in payloadJson onto this instance, with the same rules as
     * applyExtras. The order of the two calls matters only for keys both objects share.
     */
    public void applyPayload() {
        applyJson(this, payloadJson);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * Only parse and setRepeatCount change this value, because applyJson has no branch for it. Its
     * parse fallback depends on AdContextHolder state at parse time.
     */
    public int getRepeatCount() {
        return repeatCount;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getTimeout() {
        return timeout;
    }

    public double getWeight() {
        return weight;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getOrder() {
        return order;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Replacing this object changes what a later applyPayload copies. Null makes that call do
     * nothing.
     */
    public void setPayloadJson(JSONObject payloadJson) {
        this.payloadJson = payloadJson;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getAnimDelay() {
        return animDelay;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getFillType() {
        return fillType;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setClickable(boolean click) {
        this.clickable = click;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getLines() {
        return lines;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * -1 when the expiry key was absent, when parse failed before reaching it, or on an instance
     * that did not come from parse.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setAnimDelay(int animDelay) {
        this.animDelay = animDelay;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getBadge() {
        return badge;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * Null when parse skipped the guarded block, unless applyJson or setVideoUrl later supplied a
     * value.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean getInteractive() {
        return interactive;
    }

    public boolean getLoop() {
        return loop;
    }

    public int getRank() {
        return rank;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public float getPadding() {
        return padding;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * NaN when parse found no key, since it reads this value without a fallback. Any comparison
     * with 0 is then false.
     */
    public double getOpacity() {
        return opacity;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setDurationSec(double durationSec) {
        this.durationSec = durationSec;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public String getNameText() {
        return nameText;
    }

    /**
     * Replaces the list reference. getSkipOffset reads whatever list is current, and a null list
     * makes it return 0.
     */
    public void setItems(List<TemplateItem> items) {
        this.items = items;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean getClosable() {
        return closable;
    }

    public boolean getHidden() {
        return hidden;
    }

    public String getHint() {
        return hint;
    }

    public boolean getDirty() {
        return dirty;
    }

    /**
     * Null when the key was absent or held something other than an object.
     */
    public JSONObject getDataJson() {
        return dataJson;
    }

    public void setPressDelay(double pressDelay) {
        this.pressDelay = pressDelay;
    }

    public void setRatioY(float ratioY) {
        this.ratioY = ratioY;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Null when the array was absent or any entry failed to parse. When set, the delays may
     * already include the positive template opacity added by parse.
     */
    public List<TemplateItem> getItems() {
        return items;
    }

    public int getSizeLevel() {
        return sizeLevel;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean getTappable() {
        return tappable;
    }

    public String getAction() {
        return action;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setTappable(boolean tappable) {
        this.tappable = tappable;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public double getRate() {
        return rate;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTheme() {
        return theme;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLabel() {
        return label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getSequence() {
        return sequence;
    }

    public String getCaption() {
        return caption;
    }

    public String getHintText() {
        return hintText;
    }

    /**
     * parse supplies 0 when absent. applyJson has no branch for margin, so only parse and
     * setMargin change it.
     */
    public int getMargin() {
        return margin;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * The template-level delay, NaN when absent at parse. It is separate from item delays, which
     * parse shifts by opacity rather than by this value.
     */
    public double getDelay() {
        return delay;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getLayer() {
        return layer;
    }

    public float getRatioY() {
        return ratioY;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public boolean getFocusable() {
        return focusable;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * -1 when parse found no key. applyJson never changes it, so only parse or setColSpan decides
     * it.
     */
    public int getColSpan() {
        return colSpan;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public int getCount() {
        return count;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getPriority() {
        return priority;
    }

    public int getIndex() {
        return index;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean getRounded() {
        return rounded;
    }

    public String getNote() {
        return note;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public String getFormat() {
        return format;
    }

    public int getSpacing() {
        return spacing;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * An empty string when parse found no key. There is no public setter, so the value stays as
     * parsed.
     */
    public String getStyleName() {
        return styleName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public boolean getActive() {
        return active;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    // Read by StyleAttrs (isDisabled, getOffset, the new-version interaction check); the template
    // JSON of the tree gives no key for them, so parse leaves them at their defaults.
    private boolean disabled;
    private int offset;
    private boolean specialInteraction;

    /**
     * No code assigns disabled and the field is private, so this returns false.
     */
    public boolean getDisabled() {
        return disabled;
    }

    /**
     * offset is never assigned, so this returns 0.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * specialInteraction is never assigned, so this returns false.
     */
    public boolean isSpecialInteraction() {
        return specialInteraction;
    }

    /**
     * True only when parse found true under the plain "shadow" key. Overlays cannot change it.
     */
    public boolean getShadow() {
        return shadow;
    }
}
