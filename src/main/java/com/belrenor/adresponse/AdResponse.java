package com.belrenor.adresponse;

import android.util.Xml;

import android.text.TextUtils;

import com.belrenor.config2.LoadException;
import com.belrenor.feedparse.Block;
import com.belrenor.feedparse.Config2;
import com.belrenor.feedparse.Container2;
import com.belrenor.feedparse.Feed;
import com.belrenor.feedparse.Group;
import com.belrenor.feedparse.Item;
import com.belrenor.feedparse.Link;
import com.belrenor.feedparse.ResultTag;
import com.belrenor.feedparse.ResultUrl;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * One wrapper document of a chain, parsed: its ads (layouts) and the response that the chain
 * fetched after it (next), so that the first one reaches every later one.
 */
public final class AdResponse extends BaseResponse {
    public final Container2 layouts;
    public AdResponse next;
    /** Read from the whole chain by parseHeader, parseFooter and parseBody (impressions, click trackings, event links). */
    public List<ResultUrl> urls;
    public List<ResultTag> tags;
    public List<Link> links;

    /** Parses the document's text; a text that is no wrapper document throws with the parser's reason. */
    public AdResponse(String document) throws LoadException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(document));
            parser.nextTag();
            layouts = new Container2(parser);
        } catch (Exception e) {
            throw new LoadException(String.valueOf(e.getMessage()));
        }
    }

    /** The ads of one response, or none. */
    private static List<Config2> ads(AdResponse response) {
        return response.layouts.entries != null ? response.layouts.entries : new ArrayList<Config2>();
    }

    /** The creatives of one ad: an inline ad's or a wrapper's. */
    private static List<Block> creatives(Config2 ad) {
        List<Block> blocks = new ArrayList<>();
        if (ad.layout != null && ad.layout.blocks != null) blocks.addAll(ad.layout.blocks);
        if (ad.section != null && ad.section.columns != null) {
            for (Object block : ad.section.columns) blocks.add((Block) block);
        }
        return blocks;
    }

    /** The impression urls of every response of the chain that starts at head, in chain order. */
    public final void parseHeader(AdResponse head) {
        urls = new ArrayList<>();
        for (AdResponse r = head; r != null; r = r.next) {
            for (Config2 ad : ads(r)) {
                if (ad.layout != null && ad.layout.rules != null) {
                    for (Object url : ad.layout.rules) urls.add((ResultUrl) url);
                }
                if (ad.section != null && ad.section.rows != null) {
                    for (Object url : ad.section.rows) urls.add((ResultUrl) url);
                }
            }
        }
    }

    /** The event links of every creative of the chain that starts at head. */
    public final void parseBody(AdResponse head) {
        links = new ArrayList<>();
        for (AdResponse r = head; r != null; r = r.next) {
            for (Config2 ad : ads(r)) {
                for (Block block : creatives(ad)) {
                    if (block.title != null && block.title.links != null) {
                        for (Object link : block.title.links) links.add((Link) link);
                    }
                }
            }
        }
    }

    /** The click tracking urls of every creative of the chain that starts at head. */
    public final void parseFooter(AdResponse head) {
        tags = new ArrayList<>();
        for (AdResponse r = head; r != null; r = r.next) {
            for (Config2 ad : ads(r)) {
                for (Block block : creatives(ad)) {
                    if (block.title != null && block.title.footer != null) tags.addAll(block.title.footer.items);
                }
            }
        }
    }

    /** Adds the event links that the response's creatives keep beside their media (their footers) to its links. */
    public final void parseExtra(AdResponse response) {
        if (response.links == null) response.links = new ArrayList<>();
        for (Config2 ad : ads(response)) {
            for (Block block : creatives(ad)) {
                if (block.footer != null && block.footer.groupLinks != null) {
                    for (Object link : block.footer.groupLinks) response.links.add((Link) link);
                }
            }
        }
    }

    /** The click-through url of the chain that starts at head: the last one given, so the inline ad's wins. */
    public final String readUrl(AdResponse head) {
        String url = null;
        for (AdResponse r = head; r != null; r = r.next) {
            for (Config2 ad : ads(r)) {
                for (Block block : creatives(ad)) {
                    Feed media = block.title;
                    if (media != null && media.footer != null && media.footer.header != null
                            && !TextUtils.isEmpty(media.footer.header.text)) {
                        url = media.footer.header.text;
                    }
                }
            }
        }
        return url;
    }

    /** The play time text of the response's first creative with one. */
    public final String readDateText(AdResponse response) {
        for (Config2 ad : ads(response)) {
            for (Block block : creatives(ad)) {
                if (block.title != null && block.title.header != null && !TextUtils.isEmpty(block.title.header.text)) {
                    return block.title.header.text;
                }
            }
        }
        return null;
    }

    /** The url of the response's media file whose width is nearest the given width (the first of equals), or null. */
    public final String readImage(AdResponse response, int width) {
        String url = null;
        int best = Integer.MAX_VALUE;
        for (Config2 ad : ads(response)) {
            for (Block block : creatives(ad)) {
                if (block.title == null || block.title.items == null) continue;
                for (Item item : block.title.items) {
                    if (TextUtils.isEmpty(item.content)) continue;
                    int distance = Math.abs(toInt(item.width) - width);
                    if (distance < best) {
                        best = distance;
                        url = item.content.trim();
                    }
                }
            }
        }
        return url;
    }

    /**
     * 1 when candidate should replace current (no current yet, or a larger area), else 0. A group with no
     * resource (no type) is refused with IllegalArgumentException.
     */
    public static int compareGroups(Group candidate, Group current) {
        if (getGroupType(candidate) == null) throw new IllegalArgumentException("group without resource");
        if (current == null) return 1;
        return toInt(candidate.name) * toInt(candidate.label) > toInt(current.name) * toInt(current.label) ? 1 : 0;
    }

    /** The group's resource kind: 1 its frame (a media url), 2 its settings (a page url), 3 its styles (markup); null when it has none. */
    public static Integer getGroupType(Group group) {
        if (group.frame != null && !TextUtils.isEmpty(group.frame.text)) return 1;
        if (group.settings != null && !TextUtils.isEmpty(group.settings.text)) return 2;
        if (group.styles != null && !TextUtils.isEmpty(group.styles.text)) return 3;
        return null;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
