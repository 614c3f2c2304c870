package com.bytedance.sdk.openadsdk.core.bz.manifest.xml;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.measurement.AdTrackingInfo;
import com.bytedance.sdk.openadsdk.core.video.creative.ResourceSpec;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdSizeXmlParser {

    /**
     * Returns the qualifying child with the highest score, or null. Only one AdTrackingInfo is
     * built per child that wins, so a later child replaces an earlier one only when its best
     * resource scored higher.
     */
    public static AdTrackingInfo parseBestSizeAd(Context context, XmlPullParser parser) throws IOException, XmlPullParserException {
        String primaryResourceTag = SigL360.d(13332);
        String primaryUrlTag = SigL360.d(18707);
        String typedResourceTag = SigL360.d(13330);
        String backupUrlGroupTag = SigL360.d(690);
        String titleTag = SigL360.d(18706);
        String secondaryResourceTag = SigL360.d(13331);

        // With no context, the element is consumed anyway, so the caller's parser stays positioned
        // after it.
        if (context == null) {
            ManifestParser.skipElement(parser);
            return null;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        // Screen size in dp, truncated, for example 1080 px at density 2.75 gives 392 and 2340 px
        // gives 850.
        int logical_width = (int) (width / density);
        int logical_height = (int) (height / density);
        // Float.MIN_VALUE is the smallest positive float, so a resource whose score is zero or
        // negative can never pass the score > best_score checks below.
        float best_score = Float.MIN_VALUE;
        AdTrackingInfo best_ad = null;

        String key = SigL360.d(133);
        String key2 = SigL360.d(134);
        // Advances before testing each event, so the start tag the parser sits on at entry is
        // stepped past, and scanning stops at the end tag named key.
        while (parser.getEventType() != XmlPullParser.END_TAG || !parser.getName().equals(key)) {
            parser.next();
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            if (parser.getName().equals(key2)) {
                String namespace = ManifestParser.NAMESPACE;
                String attr = SigL360.d(593);
                String width_attr = parser.getAttributeValue(namespace, attr);
                String attr_height = SigL360.d(594);
                String height_attr = parser.getAttributeValue(namespace, attr_height);

                int banner_width = ManifestParser.parseIntSafe(width_attr);
                int banner_height = ManifestParser.parseIntSafe(height_attr);

                // Children smaller than 300 by 250 are dropped whole, for example 320x50 is
                // skipped while 300x250 and 728x90... no, 728x90 fails the height check; only
                // sizes at least 300 wide and 250 high go on.
                if (banner_width < 300 || banner_height < 250) {
                    ManifestParser.skipElement(parser);
                    continue;
                }

                // One builder per accepted child collects its winning resource, title and URL
                // lists; it is discarded if no resource text was kept.
                ManifestParser.ManifestBuilder click_data = new ManifestParser.ManifestBuilder();

                // Reads children until the end tag named key2, checking the current event before
                // advancing, so that end tag leaves this loop without being consumed further.
                do {
                    if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(key2)) {
                        break;
                    }
                    parser.next();
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }

                    String tag = parser.getName();
                    if (tag.equals(secondaryResourceTag)) {
                        Point point = ResourceSpec.scaleSize(
                                context, banner_width, banner_height, ResourceSpec.ResourceKind.SECONDARY);
                        ResourceSpec.ResourceKind template = ResourceSpec.ResourceKind.SECONDARY;
                        ResourceSpec.ContentKind rate_info = ResourceSpec.ContentKind.UNSPECIFIED;
                        float score = AdTrackingInfo.computeScore(logical_width, logical_height, point.x, point.y, template, rate_info);
                        String value = ManifestParser.readText(parser, secondaryResourceTag);
                        // keep only a candidate that beats this and all earlier sizes
                        if (!TextUtils.isEmpty(value) && !(score <= click_data.score) && !(score <= best_score)) {
                            click_data.score = score;
                            click_data.setTemplate(value, rate_info, template);
                        } else {
                            ManifestParser.skipUntil(parser, secondaryResourceTag, XmlPullParser.END_TAG);
                        }
                    } else if (tag.equals(titleTag)) {
                        String value3 = ManifestParser.readText(parser, titleTag);
                        click_data.title = value3;
                    } else if (tag.equals(backupUrlGroupTag)) {
                        // Collects every child named by SigL360.d(20134) inside this group as a
                        // backup URL, in document order, until the group's end tag.
                        do {
                            if (parser.next() == XmlPullParser.END_TAG && parser.getName().equals(backupUrlGroupTag)) {
                                break;
                            }
                            if (parser.getEventType() == XmlPullParser.START_TAG) {
                                String url_name = SigL360.d(20134);
                                if (parser.getName().equals(url_name)) {
                                    String url = ManifestParser.readText(parser, url_name);
                                    click_data.addBackupUrl(url);
                                }
                            }
                        } while (true);
                    } else if (tag.equals(typedResourceTag)) {
                        String text = SigL360.d(4804);
                        String type_attr = parser.getAttributeValue(ManifestParser.NAMESPACE, text);
                        // A missing type attribute becomes an empty string, and matching against
                        // the ResourceSpec type sets is case-insensitive through lowercasing.
                        String click_through_type
                                = type_attr == null ? "" : type_attr.toLowerCase();
                        ResourceSpec.ContentKind rate_info;
                        if (ResourceSpec.LISTED_TYPES.contains(click_through_type)) {
                            rate_info = ResourceSpec.ContentKind.LISTED;
                        } else {
                            rate_info = ResourceSpec.ContentKind.UNLISTED;
                        }
                        ResourceSpec.ResourceKind template = ResourceSpec.ResourceKind.TYPED;
                        Point point = ResourceSpec.scaleSize(
                                context, banner_width, banner_height, template);
                        float score = AdTrackingInfo.computeScore(logical_width, logical_height, point.x, point.y, template, rate_info);

                        String value = null;
                        // Text is only read for types in LISTED_TYPES or EXTRA_TYPES; for any
                        // other type value stays null, the acceptance check fails, and skipUntil
                        // consumes the element.
                        if (ResourceSpec.LISTED_TYPES.contains(click_through_type)
                                || ResourceSpec.EXTRA_TYPES.contains(click_through_type)) {
                            value = ManifestParser.readText(parser, typedResourceTag);
                        }

                        // Unlike the other two resource kinds, a typed resource also wins on a tie
                        // with the builder's current score (score < is used, not score <=).
                        if (!(score < click_data.score) && !(score <= best_score) && !TextUtils.isEmpty(value)) {
                            click_data.score = score;
                            click_data.setTemplate(value, rate_info, template);
                        } else {
                            ManifestParser.skipUntil(parser, typedResourceTag, XmlPullParser.END_TAG);
                        }
                    } else if (tag.equals(primaryUrlTag)) {
                        String store_url = ManifestParser.readText(parser, primaryUrlTag);
                        click_data.addPrimaryUrl(store_url);
                    } else if (tag.equals(primaryResourceTag)) {
                        ResourceSpec.ResourceKind template = ResourceSpec.ResourceKind.PRIMARY;
                        Point point = ResourceSpec.scaleSize(
                                context, banner_width, banner_height, template);
                        ResourceSpec.ContentKind rate_info = ResourceSpec.ContentKind.UNSPECIFIED;
                        float score = AdTrackingInfo.computeScore(logical_width, logical_height, point.x, point.y, template, rate_info);
                        String value = ManifestParser.readText(parser, primaryResourceTag);
                        // Same acceptance rule as the secondary resource: non-empty text and a
                        // score strictly above both the builder's score and best_score.
                        if (!TextUtils.isEmpty(value) && !(score <= click_data.score) && !(score <= best_score)) {
                            click_data.score = score;
                            click_data.setTemplate(value, rate_info, template);
                        } else {
                            ManifestParser.skipUntil(parser, primaryResourceTag, XmlPullParser.END_TAG);
                        }
                    } else {
                        ManifestParser.skipElement(parser);
                    }
                } while (true);

                // A child counts only if some resource text was kept; since every kept score
                // already exceeded best_score, this replaces the earlier winner and raises
                // best_score.
                if (!TextUtils.isEmpty(click_data.text) && click_data.score >= best_score) {
                    best_ad = new AdTrackingInfo(banner_width, banner_height, click_data.mode, click_data.template,
                            click_data.text, click_data.primaryUrls, click_data.backupUrls, click_data.title);
                    best_score = click_data.score;
                }
            } else {
                ManifestParser.skipElement(parser);
            }
        }

        // Null when no context was given or no child passed the size filter with a usable
        // resource.
        return best_ad;
    }
}
