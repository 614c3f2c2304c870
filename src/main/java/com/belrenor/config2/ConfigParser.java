/*
 * Fills an ad configuration object from a pair of parsed ad responses, then reports the outcome to
 * a tracking listener. A ConfigParser instance holds the context, the config to fill, the request
 * and the listener. The static parseResponse method receives that instance explicitly. The first
 * response supplies text fields, a page URL and tracking link lists. The second supplies a date, a
 * sized image, two numeric codes and the groups from which one is picked; the picked group sets
 * mode and may supply a media URL or a fallback URL. Tracking URL arrays are appended to through
 * mergeArrays, and on success the raw groups JSON is stored before onLoadSuccess fires.
 */
package com.belrenor.config2;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache5.KeyLookupStore;
import com.belrenor.feedparse.Link;
import com.belrenor.feedparse.ResultUrl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

public final class ConfigParser {

    /**
     * Serves as the zero offset for arraycopy, the size argument for toArray, and the starting
     * value of page and type, which are written to the config only when positive.
     */
    public static final int UNSET = 0;

    public final Context context;
    public final com.belrenor.adextra.AdData config;
    public final com.belrenor.adinfo.AdRequestInfo request;
    public final TrackingListener listener;
    /**
     * Starts at -1 from the constructor. parseResponse sets it to 1, 2 or 3 from the picked
     * group's type and leaves it unchanged when no group or type is found.
     */
    public int mode;
    /**
     * When true, a successful parse also hands the groups payload to ReportManager before the
     * listener is told.
     */
    public boolean shouldReport = true;
    public LoadEventListener cachedResult;
    public long lastUpdateTime;
    public ChainLoader cache;

    /**
     * The listener is built around this instance, and since the field is final it is set once per
     * parser.
     */
    public ConfigParser(Context context, com.belrenor.adextra.AdData config, com.belrenor.adinfo.AdRequestInfo request) {
        this.context = context;
        this.config = config;
        this.request = request;
        listener = new TrackingListener(this);
        mode = -1;
    }

    /**
     * Returns "" for null or empty input. Otherwise the five replacements run in order, each on
     * the previous output. If the result contains one marker it is returned as is; if it starts
     * with another, it gets protocolPrefix and one suffix; otherwise it gets prot and a different
     * suffix. Any Throwable, such as a bad pattern, returns the input unchanged.
     */
    public static String normalizeUrl(String url) {
        String prot = StringDecoder.d(58810);
        String protocolPrefix = StringDecoder.d(58811);
        if (TextUtils.isEmpty(url)) return "";

        String result = url;
        try {
            String cleaned = url.replaceAll(StringDecoder.d(13494), StringDecoder.d(1137))
                    .replaceAll(StringDecoder.d(13493), StringDecoder.d(1138))
                    .replaceAll(StringDecoder.d(13492), StringDecoder.d(4383))
                    .replaceAll(StringDecoder.d(4537), StringDecoder.d(896))
                    .replaceAll(StringDecoder.d(58812), "");

            if (cleaned.contains(StringDecoder.d(58813))) {
                return cleaned;
            }

            if (cleaned.startsWith(StringDecoder.d(40238))) {
                return protocolPrefix + cleaned + StringDecoder.d(58814);
            }

            result = prot + cleaned + StringDecoder.d(58815);
        } catch (Throwable ignored) {}
        return result;
    }

    /**
     * Returns one input array itself, not a copy, when the other is null or empty, so both null
     * gives null. Otherwise it concatenates them, e.g. {"a"} and {"b","c"} give {"a","b","c"}.
     */
    public static String[] mergeArrays(String[] merged, String[] second) {
        if (merged == null || merged.length == 0) {
            return second;
        }
        if (second == null || second.length == 0) {
            return merged;
        }
        String[] appended = new String[merged.length + second.length];
        System.arraycopy(merged, UNSET, appended, UNSET, merged.length);
        System.arraycopy(second, UNSET, appended, merged.length, second.length);
        return appended;
    }

    /**
     * Reads the two parsed responses, picks the best matching group and copies the results into the config.
     */
    public static void parseResponse(ConfigParser parser, com.belrenor.adresponse.BaseResponse[] responses, JSONArray groups) {
        String sLogTag = StringDecoder.d(58816);
        boolean isValid = false;
        int page = UNSET;
        int type = UNSET;
        // Anything other than exactly two responses reports an error and leaves the config
        // untouched.
        if (responses.length != 2) {
            if (parser.listener != null) {
                parser.listener.onLoadError(sLogTag, StringDecoder.d(58817));
            }
            return;
        }
        // These casts sit outside the try, so an element that is not an AdResponse throws
        // ClassCastException to the caller.
        com.belrenor.adresponse.AdResponse response = (com.belrenor.adresponse.AdResponse) responses[0];
        if (response == null) {
            if (parser.listener != null) {
                parser.listener.onLoadError(sLogTag, StringDecoder.d(58819));
            }
            return;
        }

        com.belrenor.adresponse.AdResponse credits = (com.belrenor.adresponse.AdResponse) responses[1];
        if (credits == null) {
            if (parser.listener != null) {
                parser.listener.onLoadError(sLogTag, StringDecoder.d(58819));
            }
            return;
        }

        // Any Throwable below marks the load invalid. Config fields written before the failure
        // keep their new values. For example, an empty entries list fails at the first get(0).
        try {
            com.belrenor.adextra.AdUrlSet material = parser.config.material;
            // The three parse calls run before any layout field is read.
            response.parseHeader(response);
            response.parseBody(response);
            response.parseFooter(response);

            String title = null;
            // Title, clickURL and additional1 come from the first entry's header, body and sidebar
            // text, and stay null when any link in the chain is missing.
            if (response.layouts.entries.get(0) != null && response.layouts.entries.get(0).layout != null && response.layouts.entries.get(0).layout.header != null) title = response.layouts.entries.get(0).layout.header.text;

            String clickURL = null;
            if (response.layouts.entries.get(0) != null && response.layouts.entries.get(0).layout != null && response.layouts.entries.get(0).layout.body != null) clickURL = response.layouts.entries.get(0).layout.body.text;

            String additional1 = null;
            if (response.layouts.entries.get(0) != null && response.layouts.entries.get(0).layout != null && response.layouts.entries.get(0).layout.sidebar != null) additional1 = response.layouts.entries.get(0).layout.sidebar.text;

            String videoUrl = response.readUrl(response);
            // The value read here is later parsed as a date, not used as an image.
            String imageUrl = credits.readDateText(credits);
            credits.parseExtra(credits);

            // Starts as the screen width. It is replaced by dpToPx of 67, 90, 300 or 120 only when
            // the platform code matches, materialType is 3 and actionType matches one of four
            // values. The result sizes the image read next.
            int heightInDP = com.belrenor.device2.DeviceUtils2.getScreenWidth(parser.context);
            if (String.valueOf(parser.request.platformType).equals(StringDecoder.d(1843)) && parser.config.materialType == 3) {
                String sizeName = parser.request.extraInfo.actionType;
                if (sizeName.equals(StringDecoder.d(6380))) {
                    heightInDP = com.belrenor.device2.ResourceUtils.dpToPx(parser.context, 67f);
                } else if (sizeName.equals(StringDecoder.d(16424))) {
                    heightInDP = com.belrenor.device2.ResourceUtils.dpToPx(parser.context, 90f);
                } else if (sizeName.equals(StringDecoder.d(6379))) {
                    heightInDP = com.belrenor.device2.ResourceUtils.dpToPx(parser.context, 300f);
                } else if (sizeName.equals(StringDecoder.d(16423))) {
                    heightInDP = com.belrenor.device2.ResourceUtils.dpToPx(parser.context, 120f);
                }
            }

            String encapUrl = credits.readImage(credits, heightInDP);

            // Ends as -1 when there is no text, 0 when parsing fails, or epoch milliseconds. Only
            // a positive value reaches config.timestamp.
            long dateInMs = -1;
            if (!TextUtils.isEmpty(imageUrl)) {
                DateFormat sdf = new SimpleDateFormat(StringDecoder.d(23673), Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.d(12106)));
                Date date = null;
                try {
                    date = sdf.parse(imageUrl);
                } catch (ParseException ignored) {
                    ignored.getMessage();
                }
                dateInMs = date != null ? date.getTime() : 0L;
            }

            // Both codes come from the first title item of the first block. A missing or
            // non-numeric value such as "abc" leaves 0, while "2" yields 2.
            try {
                page = Integer.parseInt(credits.layouts.entries.get(0).layout.blocks.get(0).title.items.get(0).width);
            } catch (Exception ignored) {
            }

            try {
                type = Integer.parseInt(credits.layouts.entries.get(0).layout.blocks.get(0).title.items.get(0).height);
            } catch (Exception ignored) {
            }

            // Starts with no pick and replaces the current pick whenever compareGroups returns 1.
            // A comparison that throws IllegalArgumentException skips only that group.
            List<com.belrenor.feedparse.Block> blocks = credits.layouts.entries.get(0).layout.blocks;
            com.belrenor.feedparse.Group thisGroup = null;
            if (blocks != null) {
                for (com.belrenor.feedparse.Block block : blocks) {
                    if (block.groups != null && block.groups.size() != 0) {
                        for (int i = 0; i < block.groups.size(); i++) {
                            try {
                                com.belrenor.feedparse.Group newGroup = block.groups.get(i);
                                int value = com.belrenor.adresponse.AdResponse.compareGroups(newGroup, thisGroup);
                                if (value == 1) {
                                    thisGroup = newGroup;
                                }
                            } catch (IllegalArgumentException ex) {
                                ex.getMessage();
                            }
                        }
                    }
                }
            }

            int width = -1;
            int height = -1;
            String targetUrl = "";
            String url = "";
            List<String> trackUrls = new ArrayList<>();
            // A null type skips every group-derived value. Type 1 normalizes the frame text into
            // url, type 2 takes the settings text as targetUrl, and type 3 only sets mode.
            if (thisGroup != null && com.belrenor.adresponse.AdResponse.getGroupType(thisGroup) != null) {
                switch (com.belrenor.adresponse.AdResponse.getGroupType(thisGroup)) {
                    case 1:
                        parser.mode = 1;
                        url = normalizeUrl(thisGroup.frame.text);
                        break;
                    case 2:
                        parser.mode = 2;
                        targetUrl = thisGroup.settings.text;
                        break;
                    case 3:
                        parser.mode = 3;
                        break;
                }

                if (thisGroup.meta != null) {
                    trackUrls.add(thisGroup.meta.text);
                }

                // Stops at the first entry with the matching label and adds its value only if it
                // is not blank.
                if (thisGroup.entries != null) {
                    for (Link entry : thisGroup.entries) {
                        if (entry.label.equals(StringDecoder.d(20225))) {
                            if (!com.belrenor.deviceinfo2.StringUtils2.isBlank(entry.value)) trackUrls.add(entry.value);
                            break;
                        }
                    }
                }

                // Both values are parsed in one try, so a failure on name leaves height at -1 too.
                // Name "320" with label "x" gives width 320 and height -1.
                try {
                    width = Integer.parseInt(thisGroup.name);
                    height = Integer.parseInt(thisGroup.label);
                } catch (Throwable ignored) {
                }
            }

            // Each field is overwritten only by a non-empty or positive value, so earlier values
            // survive missing data.
            if (!TextUtils.isEmpty(title)) {
                parser.config.source = title;
            }
            if (!TextUtils.isEmpty(clickURL)) {
                parser.config.sourceType = clickURL;
            }

            if (!TextUtils.isEmpty(encapUrl)) {
                parser.config.primaryUrl = encapUrl;
            }
            if (dateInMs > 0) {
                parser.config.timestamp = dateInMs;
            }
            if (page > 0) {
                parser.config.pageType = page;
            }
            if (type > 0) {
                parser.config.templateType = type;
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                parser.config.fallbackUrl = targetUrl;
            }

            // Width and height are stored only alongside a non-empty video URL, which only a
            // type-1 group can produce.
            if (!TextUtils.isEmpty(url)) {
                parser.config.videoUrl = url;
                if (width > 0) {
                    parser.config.width = width;
                }
                if (height > 0) {
                    parser.config.height = height;
                }
            }

            if (!TextUtils.isEmpty(videoUrl)) {
                parser.config.pageUrl = videoUrl;
            }

            if (response.urls != null) {
                List<String> pixels = new ArrayList<>();
                for (ResultUrl resultUrl : response.urls) {
                    if (!TextUtils.isEmpty(resultUrl.text)) pixels.add(resultUrl.text);
                }
                // Empty texts are filtered out. An empty result leaves the existing impression
                // array as it is.
                material.impressionUrls = mergeArrays(material.impressionUrls, pixels.toArray(new String[UNSET]));
            }

            if (response.tags != null) {
                List<String> pixels = new ArrayList<>();
                for (com.belrenor.feedparse.ResultTag tag : response.tags) {
                    if (!TextUtils.isEmpty(tag.text)) pixels.add(tag.text);
                }
                // The new start list is combinedUrls() followed by the tag texts, and it replaces
                // the previous startUrls value.
                material.startUrls = mergeArrays(material.combinedUrls(), pixels.toArray(new String[UNSET]));
            }

            if (!TextUtils.isEmpty(additional1)) {
                material.renderUrls = mergeArrays(material.renderUrls, new String[]{additional1});
            }

            // Each pointer maps through typeAt to an index into TrackingKeys.keys. All links with
            // that label, duplicates included, are appended to the matching array. Indexes without
            // a case are dropped. A link with a null label throws and fails the whole load.
            int[] trackPointers = com.belrenor.util.ArrayUtils.values(23);
            for (int pointer : trackPointers) {
                List<String> list = new ArrayList<>();
                int index = com.belrenor.util.ArrayUtils.typeAt(pointer);

                for (Link link : response.links) {
                    if (link.label.equals(com.belrenor.adresponse.TrackingKeys.keys[index])) {
                        list.add(link.value);
                    }
                }

                if (list.size() <= 0) continue;

                switch (index) {
                    case 1:
                        material.firstQuartileUrls = mergeArrays(material.firstQuartileUrls, list.toArray(new String[0]));
                        break;
                    case 2:
                        material.midpointUrls = mergeArrays(material.midpointUrls, list.toArray(new String[0]));
                        break;
                    case 3:
                        material.thirdQuartileUrls = mergeArrays(material.thirdQuartileUrls, list.toArray(new String[0]));
                        break;
                    case 4:
                        material.completeUrls = mergeArrays(material.completeUrls, list.toArray(new String[0]));
                        break;
                    case 5:
                        material.pauseUrls = mergeArrays(material.pauseUrls, list.toArray(new String[0]));
                        break;
                    case 6:
                        material.muteUrls = mergeArrays(material.muteUrls, list.toArray(new String[0]));
                        break;
                    case 7:
                        material.unmuteUrls = mergeArrays(material.unmuteUrls, list.toArray(new String[0]));
                        break;
                    case 8:
                        material.resumeUrls = mergeArrays(material.resumeUrls, list.toArray(new String[0]));
                        break;
                    case 10:
                        material.notMeasurableUrls = mergeArrays(material.notMeasurableUrls, list.toArray(new String[0]));
                        break;
                }
            }

            imageUrl = parser.config.primaryUrl;
            // Reached only if nothing above threw.
            isValid = true;
            parser.config.preloaded = true;
        } catch (Throwable e) {
            isValid = false;
        }

        // Sits outside the try, so a null groups array throws NullPointerException to the caller.
        groups.length();

        if (parser.listener != null) {
            if (isValid) {
                // Store the raw groups, either on the executor or directly on this thread.
                if (parser.shouldReport) {
                    com.belrenor.datastore.ReportManager manager = com.belrenor.datastore.ReportManager.getInstance();
                    Context appContext = parser.context;
                    String requestTitle = parser.request.title;
                    String payload = groups.toString();
                    // Created lazily on first use, from the application context.
                    if (manager.recordStore == null) {
                        manager.recordStore = KeyLookupStore.getInstance(com.belrenor.cache5.DatabaseManager.getInstance(appContext.getApplicationContext()));
                    }
                    com.belrenor.thread.TaskExecutor executor = com.belrenor.thread.TaskExecutor.getInstance();
                    com.belrenor.datastore.RecordFieldUpdater task = new com.belrenor.datastore.RecordFieldUpdater(manager, requestTitle, payload);
                    // When the executor is unavailable, the store write finishes before
                    // onLoadSuccess. A scheduled task gives no such ordering.
                    if (com.belrenor.thread.TaskExecutor.isAvailable()) {
                        executor.schedule(task, 0L, 13);
                    } else {
                        task.run();
                    }
                }
                // The listener receives the same config instance that was changed above.
                parser.listener.onLoadSuccess(parser.config);
            } else {
                // Failures inside the try end here, with a different message from the early-return
                // errors.
                parser.listener.onLoadError(sLogTag, StringDecoder.d(58818));
            }
        }
    }
}
