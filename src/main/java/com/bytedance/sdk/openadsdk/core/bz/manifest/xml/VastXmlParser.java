/*
 * Parses sections of an ad markup into AdData, TimedEvent and AdTracker objects. parseAdContent
 * walks one section and sends each recognised child to a sub-parser: parseLinkInfo, parseDuration,
 * parseBestMediaUrl, parseVideoAd or parseCreativeTypes. Each sub-parser is entered on its start
 * tag and reads until the end tag with the same SigL360.d id, so parseAdContent's loop continues
 * at the next sibling. Results gather on the shared AdData: its URL and size from the chosen media
 * file, its score from the duration, its extra info from the first timed event, and its meta data
 * from click and event trackers.
 */
package com.bytedance.sdk.openadsdk.core.bz.manifest.xml;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.measurement.AdData;
import com.bytedance.sdk.openadsdk.core.measurement.AdTracker;
import com.bytedance.sdk.openadsdk.core.measurement.TimedEvent;
import com.bytedance.sdk.openadsdk.core.bz.tracking.MediaCacheManager;
import com.bytedance.sdk.openadsdk.core.video.creative.ResourceSpec;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TimeOffset;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastXmlParser {

    /**
     * Reads a three-part duration text as hours, minutes and seconds, for example parts "1", "2"
     * and "3.5" give 3600 + 120 + 3.5 = 3723.5.
     */
    public static double parseDuration(XmlPullParser parser) throws IOException, XmlPullParserException {
        String content = SigL360.d(18913);
        String duration = ManifestParser.readText(parser, content);
        String separator = SigL360.d(1126);
        String[] items = duration.split(separator);
        // Any other number of parts, including a text with no separator, gives 0.0.
        if (items.length != 3) return 0.0;

        int seconds = 0;
        try {
            seconds += 3600 * Integer.parseInt(items[0].trim());
            seconds += 60 * Integer.parseInt(items[1].trim());
            // The last part goes through Float.parseFloat, so fractional seconds are kept while
            // hours and minutes must be integers.
            return seconds + Float.parseFloat(items[2].trim());
        } catch (Exception ignorable) {
            // malformed duration counts as zero
        }

        return 0.0;
    }

    /**
     * The same list read as parseStringList, with the tracking flag set to false.
     */
    private static List<TrackerItem> parseUrlList(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parseStringList(parser, false);
    }

    /**
     * Returns one TimedEvent built from the first child named key2 that passes the size filter and
     * has a resource, or null. The outer loop checks the current event before advancing, so it
     * stops at the end tag named key.
     */
    public static TimedEvent parseVideoAd(XmlPullParser parser) throws XmlPullParserException, IOException {
        String primaryResourceTag = SigL360.d(13332);
        String trackingGroupTag = SigL360.d(59880);
        String typedResourceTag = SigL360.d(13330);
        String secondaryResourceTag = SigL360.d(13331);
        String customTrackerTag = SigL360.d(59881);
        TimedEvent ad_data = null;
        String key = SigL360.d(20151);
        while (parser.getEventType() != XmlPullParser.END_TAG || !parser.getName().equals(key)) {
            parser.next();
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String key2 = SigL360.d(20152);
            if (parser.getName().equals(key2)) {
                String namespace = ManifestParser.NAMESPACE;
                String key3 = SigL360.d(593);
                int width = ManifestParser.parseIntSafe(parser.getAttributeValue(namespace, key3));
                String key4 = SigL360.d(594);
                int height = ManifestParser.parseIntSafe(parser.getAttributeValue(namespace, key4));
                // Only children with both sides in 1..300 are kept, for example 300x250 passes
                // while 320x50 or 0x0 (a missing attribute parsed by parseIntSafe) is skipped.
                if (width <= 0 || width > 300 || height <= 0 || height > 300) {
                    ManifestParser.skipElement(parser);
                    continue;
                }

                String startString = SigL360.d(7287);
                String attrStartOffset = parser.getAttributeValue(namespace, startString);
                // Start and end offsets come from TimeOffset.parseOffset, applied to raw attribute
                // values that may be null.
                int start_offset = TimeOffset.parseOffset(attrStartOffset);
                String endString = SigL360.d(644);
                String atrrEndOffset = parser.getAttributeValue(namespace, endString);
                int end_offset = TimeOffset.parseOffset(atrrEndOffset);
                String html_content = null;
                // Trackers and html_content are gathered per child and only used if this child
                // produces the TimedEvent.
                List<TrackerItem> extra_trackers = new ArrayList<>();
                List<TrackerItem> custom_trackers = new ArrayList<>();

                // The chosen resource follows a priority: a secondary one only fills an empty
                // slot, a primary one replaces nothing or a secondary, and a typed one always
                // replaces whatever is held.
                ManifestParser.ManifestBuilder click_data = null;
                do {
                    if (parser.next() == XmlPullParser.END_TAG && parser.getName().equals(key2)) {
                        break;
                    }

                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }

                    String tag = parser.getName();
                    if (tag.equals(customTrackerTag)) {
                        String custom_track = ManifestParser.readText(parser, customTrackerTag);
                        custom_trackers.add(new TrackerItem.TrackingBuilder(custom_track).build());
                        // Each branch that consumes its element ends with continue; a branch whose
                        // condition fails falls through to skipElement below.
                        continue;
                    } else if (tag.equals(secondaryResourceTag)) {
                        // only used when nothing else was found yet
                        if (click_data == null) {
                            String value = ManifestParser.readText(parser, secondaryResourceTag);
                            click_data = new ManifestParser.ManifestBuilder(value,
                                    ResourceSpec.ContentKind.UNSPECIFIED, ResourceSpec.ResourceKind.SECONDARY);
                            continue;
                        }
                    } else if (tag.equals(typedResourceTag)) {
                        String type1 = SigL360.d(4804);
                        String click_through_type
                                = parser.getAttributeValue(ManifestParser.NAMESPACE, type1);
                        click_through_type = click_through_type == null ? "" : click_through_type.toLowerCase();
                        String value = null;
                        if (ResourceSpec.LISTED_TYPES.contains(click_through_type)
                                || ResourceSpec.EXTRA_TYPES.contains(click_through_type)) {
                            // For unknown type values value stays null, yet the builder is still
                            // created, so a typed child with an unreadable type replaces any
                            // earlier resource with empty text.
                            value = ManifestParser.readText(parser, typedResourceTag);
                        }

                        ResourceSpec.ContentKind type;
                        if (ResourceSpec.LISTED_TYPES.contains(click_through_type)) {
                            type = ResourceSpec.ContentKind.LISTED;
                        } else {
                            type = ResourceSpec.ContentKind.UNLISTED;
                        }

                        ResourceSpec.ResourceKind template = ResourceSpec.ResourceKind.TYPED;
                        click_data = new ManifestParser.ManifestBuilder(value, type, template);
                        continue;
                    } else if (tag.equals(trackingGroupTag)) {
                        // Reads a tracking group to its end tag: each child named by
                        // SigL360.d(59882) overwrites html_content, so the last one wins, and each
                        // child named by SigL360.d(59883) adds a tracker.
                        do {
                            if (parser.next() == XmlPullParser.END_TAG && parser.getName().equals(trackingGroupTag)) {
                                break;
                            }
                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                continue;
                            }
                            String contentTag = SigL360.d(59882);
                            if (parser.getName().equals(contentTag)) {
                                html_content = ManifestParser.readText(parser, contentTag);
                            } else {
                                String trackerTag = SigL360.d(59883);
                                if (parser.getName().equals(trackerTag)) {
                                    String url = ManifestParser.readText(parser, trackerTag);
                                    extra_trackers.add(new TrackerItem.TrackingBuilder(url).build());
                                }
                            }
                        } while (true);
                        continue;
                    } else if (tag.equals(primaryResourceTag)) {
                        // replaces a missing or secondary resource only
                        if (click_data == null
                                || click_data.template == ResourceSpec.ResourceKind.SECONDARY) {
                            String value = ManifestParser.readText(parser, primaryResourceTag);
                            click_data = new ManifestParser.ManifestBuilder(value,
                                    ResourceSpec.ContentKind.UNSPECIFIED, ResourceSpec.ResourceKind.PRIMARY);
                            continue;
                        }
                    }
                    // Consumes elements no branch took, including resources rejected by the
                    // priority rules.
                    ManifestParser.skipElement(parser);
                } while (true);

                if (click_data != null) {
                    // A TimedEvent is built only when none exists yet or the existing one has
                    // empty content; skipUntil then moves forward to the end tag named key that
                    // ends the outer loop.
                    if (ad_data == null || TextUtils.isEmpty(ad_data.getContent())) {
                        ad_data = new TimedEvent(width, height, start_offset, end_offset, click_data.mode,
                                click_data.template, click_data.text, extra_trackers,
                                custom_trackers, html_content);
                        ManifestParser.skipUntil(parser, key, XmlPullParser.END_TAG);
                    }
                }
            }
        }

        return ad_data;
    }

    /**
     * Chooses the media child with the highest MediaCacheManager score and records its URL and
     * size on data. Entered on the container's start tag; the first next() moves inside it.
     */
    private static String parseBestMediaUrl(XmlPullParser parser, int screen_width, double inches, AdData data) throws IOException, XmlPullParserException {
        double ad_score = Double.NEGATIVE_INFINITY;
        String url = null;
        int bestWidth = Integer.MIN_VALUE;
        int bestHeight = Integer.MIN_VALUE;
        String key = SigL360.d(20140);
        String key2 = SigL360.d(20141);
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(key)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            if (parser.getName().equals(key2)) {
                String namespace = ManifestParser.NAMESPACE;
                String attr = SigL360.d(185);
                String mimeType = parser.getAttributeValue(namespace, attr);
                String attr2 = SigL360.d(593);
                int width = ManifestParser.parseIntSafe(parser.getAttributeValue(namespace, attr2));
                String attr3 = SigL360.d(594);
                int height = ManifestParser.parseIntSafe(parser.getAttributeValue(namespace, attr3));
                String attr4 = SigL360.d(20143);
                int bitrate = ManifestParser.parseIntSafe(parser.getAttributeValue(namespace, attr4));
                // The text is read before validation, so rejected children are still fully
                // consumed.
                String media_url = ManifestParser.readText(parser, key2);
                // Needs positive width and height, a mime type in WEIGHTED_VALUES and a non-empty
                // URL.
                if (width <= 0 || height <= 0 || !MediaCacheManager.WEIGHTED_VALUES.contains(mimeType)
                        || TextUtils.isEmpty(media_url)) {
                    continue;
                }

                double score = MediaCacheManager.computeScore(
                        screen_width, inches, width, height, bitrate, mimeType);
                // A strict comparison keeps the earliest child on equal scores; the initial
                // negative infinity lets any finite score win.
                if (score > ad_score) {
                    ad_score = score;
                    url = media_url;
                    bestWidth = width;
                    bestHeight = height;
                }
            }
        }

        // data is only changed when a file was chosen: the width goes to setClickCount and the
        // height to setPriority.
        if (!TextUtils.isEmpty(url)) {
            data.setUrl(url);
            data.setClickCount(bestWidth);
            data.setPriority(bestHeight);
        }

        return url;
    }

    /**
     * Reads the children named by SigL360.d(20134) into trackers through ManifestParser, passing
     * shouldTrack as the flag.
     */
    private static List<TrackerItem> parseStringList(XmlPullParser parser, boolean shouldTrack)
            throws IOException, XmlPullParserException {
        String value = SigL360.d(20134);
        return ManifestParser.readTrackListWithFlag(parser, value, shouldTrack);
    }

    /**
     * Sorts tracker children by their type attribute into browser_info until the end tag named by
     * SigL360.d(690), the same id parseAdContent uses to dispatch here.
     */
    public static void parseCreativeTypes(XmlPullParser parser, AdTracker browser_info) throws IOException, XmlPullParserException {
        String name = SigL360.d(20134);
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(SigL360.d(690))) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            if (name.equals(parser.getName())) {
                String attr = SigL360.d(1349);
                String namespace = ManifestParser.NAMESPACE;
                String creativeViewType = parser.getAttributeValue(namespace, attr);
                // A child without a type attribute is skipped to its end tag; a type matching no
                // branch below is left unread and its text and end tag just pass through this
                // loop.
                if (TextUtils.isEmpty(creativeViewType)) {
                    ManifestParser.skipUntil(parser, name, XmlPullParser.END_TAG);
                    continue;
                }

                if (creativeViewType.equals(SigL360.d(20211))) {
                    String url = ManifestParser.readText(parser, name);
                    // Progress URLs carry the fraction of playback they belong to: 0.25, 0.5 or
                    // 0.75.
                    browser_info.addProgressUrl(url, 0.5F);
                } else if (creativeViewType.equals(SigL360.d(20213))) {
                    String url = ManifestParser.readText(parser, name);
                    browser_info.addProgressUrl(url, 0.75F);
                } else if (creativeViewType.equals(SigL360.d(17508))) {
                    // Click, skip, finish and show lists are read with the tracking flag true;
                    // play, pause and end lists go through parseUrlList with false.
                    List<TrackerItem> urls = parseStringList(parser, true);
                    browser_info.addClickTrackers(urls);
                } else if (creativeViewType.equals(SigL360.d(20218))) {
                    List<TrackerItem> urls = parseStringList(parser, true);
                    browser_info.addSkipTrackers(urls);
                } else if (creativeViewType.equals(SigL360.d(20215))) {
                    List<TrackerItem> urls = parseUrlList(parser);
                    browser_info.addPlayTrackers(urls);
                } else if (creativeViewType.equals(SigL360.d(15364))) {
                    List<TrackerItem> urls = parseStringList(parser, true);
                    browser_info.addFinishTrackers(urls);
                } else if (creativeViewType.equals(SigL360.d(8454))) {
                    List<TrackerItem> urls = parseUrlList(parser);
                    browser_info.addPauseTrackers(urls);
                } else if (creativeViewType.equals(SigL360.d(6399))) {
                    List<TrackerItem> urls = parseUrlList(parser);
                    browser_info.addEndTrackers(urls);
                } else if (creativeViewType.equals(SigL360.d(17507))) {
                    List<TrackerItem> urls = parseStringList(parser, true);
                    browser_info.addShowTrackers(urls);
                } else if (creativeViewType.equals(SigL360.d(5486))
                        || creativeViewType.equals(SigL360.d(20225))) {
                    String url = ManifestParser.readText(parser, name);
                    // Both type values here register a time URL at offset 0.
                    browser_info.addTimeUrl(url, 0L);
                } else if (creativeViewType.equals(SigL360.d(20209))) {
                    String url = ManifestParser.readText(parser, name);
                    browser_info.addProgressUrl(url, 0.25F);
                }
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                parser.nextTag();
            } else {
                ManifestParser.skipElement(parser);
            }
        }
    }

    /**
     * Reads the child named by key2 as the ad's text and the children named by key as click
     * trackers on the meta data, until the end tag named by SigL360.d(20146).
     */
    private static void parseLinkInfo(XmlPullParser parser, AdData ad_data) throws IOException, XmlPullParserException {
        String key = SigL360.d(687);
        String key2 = SigL360.d(20147);
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(SigL360.d(20146))) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            if (name.equals(key2)) {
                String label = ManifestParser.readText(parser, key2);
                ad_data.setText(label);
            } else if (name.equals(key)) {
                ad_data.getMetaData().addClickTrackers(ManifestParser.readTrackList(parser, key));
            } else {
                ManifestParser.skipElement(parser);
            }
        }
    }

    /**
     * Walks the section until the end tag named key1 and fills ad_data from each child, with
     * screen_width and inches passed on to media scoring.
     */
    public static void parseAdContent(XmlPullParser parser, AdData ad_data, int screen_width, double inches)
            throws IOException, XmlPullParserException {
        boolean has_media_file = false;
        String key1 = SigL360.d(132);
        String key2 = SigL360.d(18913);
        String key3 = SigL360.d(690);
        String key4 = SigL360.d(20151);
        String key5 = SigL360.d(20146);
        String key6 = SigL360.d(20140);
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(key1)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            // once media was parsed without a usable url, the rest is skipped
            if (has_media_file && TextUtils.isEmpty(ad_data.getUrl())) {
                ManifestParser.skipElement(parser);
                continue;
            }

            String name = parser.getName();
            if (name.equals(key5)) {
                parseLinkInfo(parser, ad_data);
            } else if (name.equals(key2)) {
                double duration = parseDuration(parser);
                ad_data.setScore(duration);
            } else if (name.equals(key6)) {
                parseBestMediaUrl(parser, screen_width, inches, ad_data);
                has_media_file = true;
            } else if (name.equals(key4)) {
                TimedEvent timed_event = parseVideoAd(parser);
                // Only the first non-null timed event is kept; later ones are parsed and dropped.
                if (timed_event != null && ad_data.getExtraInfo() == null) {
                    ad_data.setExtraInfo(timed_event);
                }
            } else if (name.equals(key3)) {
                // Tracker types are added to the same meta data that parseLinkInfo fills with
                // click trackers.
                parseCreativeTypes(parser, ad_data.getMetaData());
            } else {
                ManifestParser.skipElement(parser);
            }
        }
    }
}
