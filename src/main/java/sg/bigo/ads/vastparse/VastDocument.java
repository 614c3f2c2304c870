/*
 * Wraps a parsed DOM document and pulls two lists from it: one ad entry per element with one
 * decoded tag name, and tracking URLs read from child elements of another tag. Both methods return
 * an empty list until the document field has been assigned, so callers set it first.
 */
package sg.bigo.ads.vastparse;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sg.bigo.ads.xmlutil.XmlHelper;

public final class VastDocument {
    /**
     * Package-private and null until VastParser assigns the parsed document to it.
     */
    Document document;

    public final List<AdEntry> getAds() {
        ArrayList<AdEntry> list = new ArrayList<AdEntry>();
        if (this.document == null) {
            return list;
        }
        // getElementsByTagName walks the whole tree, so matches at any depth become entries, in
        // document order.
        NodeList elementsByTagName = this.document.getElementsByTagName(StringDecoder.decode(692));
        int n = 0;
        while (true) {
            final boolean hasMore = n < elementsByTagName.getLength();
            if (!hasMore) {
                return list;
            }
            list.add(new AdEntry(elementsByTagName.item(n)));
            ++n;
        }
    }

    public final List<TrackingUrl> getTrackingUrls() {
        ArrayList<TrackingUrl> list = new ArrayList<TrackingUrl>();
        if (this.document == null) {
            return list;
        }
        NodeList elementsByTagName = this.document.getElementsByTagName(StringDecoder.decode(130));
        int n = 0;
        while (true) {
            final boolean hasMore = n < elementsByTagName.getLength();
            if (!hasMore) {
                return list;
            }
            // Only direct children with the same tag name are read. If findChildren returns null
            // for any match, the method returns what it has gathered so far, and later matches are
            // skipped.
            final List<Node> children = XmlHelper.findChildren(elementsByTagName.item(n), StringDecoder.decode(130));
            if (children == null) {
                return list;
            }
            final Iterator<Node> iterator = children.iterator();
            while (iterator.hasNext()) {
                final String value = XmlHelper.getValue(iterator.next());
                // Elements with an empty value are dropped rather than becoming empty TrackingUrl
                // entries.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                list.add(new TrackingUrl(value));
            }
            ++n;
        }
    }
}
