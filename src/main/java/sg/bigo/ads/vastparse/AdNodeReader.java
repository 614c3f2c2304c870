/*
 * Reads ad data from one DOM element by looking through its direct children with XmlNodes, using
 * fixed tag and attribute names. The URL getters wrap the trimmed, non-empty text of each matching
 * child in a TrackingUrl. The text getters return "" when a child is absent, and the numeric
 * getters fall back to 0 or -1. getTrackers also wraps the children found for each tracking event
 * in TrackingReader and fills the items field as a side effect, so items holds data only after
 * getTrackers has run.
 */
package sg.bigo.ads.vastparse;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.measure.CompanionAd;
import sg.bigo.ads.vast.AdList;
import sg.bigo.ads.vastnode.NodeAdList;
import sg.bigo.ads.xml.XmlNodes;

public class AdNodeReader {
    protected final Node node;
    /**
     * Only getTrackers fills this list, and nothing here clears it, so every call appends its
     * matches again.
     */
    final List<NodeAdList> items = new ArrayList<>();

    public AdNodeReader(Node node) {
        this.node = node;
    }

    /**
     * Returns an empty list, not null, when no child matches; children whose text is null or empty
     * are dropped.
     */
    public final List<TrackingUrl> getImpressions() {
        ArrayList arrayList = new ArrayList();
        List<Node> findChildrenByName = XmlNodes.findChildrenByName(this.node, StringDecoder.decode(130));
        if (findChildrenByName == null) {
            return arrayList;
        }
        for (Node node : findChildrenByName) {
            String text = XmlNodes.getText(node);
            if (!TextUtils.isEmpty(text)) {
                arrayList.add(new TrackingUrl(text));
            }
        }
        return arrayList;
    }

    public final List<TrackingReader> getTrackers(String... extras) {
        // This tag is always searched first, and it is the only one whose matches become
        // TrackingReader results.
        String creativeView = StringDecoder.decode(132);
        ArrayList arrayList = new ArrayList();
        Node trackEventsNode = XmlNodes.findChild(this.node, StringDecoder.decode(131));

        if (trackEventsNode == null) {
            return arrayList;
        }

        List<Node> trackEventNodes = XmlNodes.findChildrenByName(trackEventsNode, StringDecoder.decode(20138));
        if (trackEventNodes == null) {
            return arrayList;
        }

        // A LinkedHashSet keeps insertion order and drops duplicates, so creativeView is searched
        // first, and an extra that repeats it or another extra is searched only once.
        AbstractCollection<String> nodeTypes = new LinkedHashSet<>();
        nodeTypes.add(creativeView);
        if (!CollectionUtil.isEmpty(extras)) {
            nodeTypes.addAll(Arrays.asList(extras));
        }

        // For each event child, each wanted tag is looked up among its direct children; findChild
        // returns one node, so only the first match for each tag counts.
        for (Node trackEventNode : trackEventNodes) {
            for (String nodeType : nodeTypes) {
                Node item = XmlNodes.findChild(trackEventNode, nodeType);
                if (item != null) {
                    if (nodeType.equals(creativeView)) {
                        arrayList.add(new TrackingReader(item));
                    } else if (nodeType.equals(StringDecoder.decode(133))) {
                        this.items.add(new NodeAdList(item));
                    }
                }
            }
        }

        return arrayList;
    }

    public final List<TrackingUrl> getErrorUrls() {
        // With a null attribute and null values, the filter accepts every child that has this
        // name.
        List<Node> nodes = XmlNodes.findChildrenFiltered(this.node, StringDecoder.decode(126), null, null);
        ArrayList arrayList = new ArrayList();
        if (nodes == null) {
            return arrayList;
        }
        for (Node node : nodes) {
            String text = XmlNodes.getText(node);
            if (!TextUtils.isEmpty(text)) {
                arrayList.add(new TrackingUrl(text));
            }
        }
        return arrayList;
    }

    public final List<TrackingUrl> getMediaUrls() {
        List<Node> nodes;
        // Only the first child with this name is searched, and later ones are ignored;
        // getClickUrls searches the same child.
        Node findChildFiltered = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(127), null, null);
        ArrayList arrayList = new ArrayList();
        if (findChildFiltered == null || (nodes = XmlNodes.findChildrenByName(findChildFiltered, StringDecoder.decode(128))) == null) {
            return arrayList;
        }
        for (Node node : nodes) {
            String text = XmlNodes.getText(node);
            if (!TextUtils.isEmpty(text)) {
                arrayList.add(new TrackingUrl(text));
            }
        }
        return arrayList;
    }

    public final List<TrackingUrl> getClickUrls() {
        List<Node> nodes;
        Node linearNode = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(127), null, null);
        ArrayList urls = new ArrayList();
        // Uses the same parent lookup as getMediaUrls but collects a different child tag; returns
        // an empty list when either level is missing.
        if (linearNode == null || (nodes = XmlNodes.findChildrenByName(linearNode, StringDecoder.decode(41717))) == null) {
            return urls;
        }
        for (Node node : nodes) {
            String text = XmlNodes.getText(node);
            if (!TextUtils.isEmpty(text)) {
                urls.add(new TrackingUrl(text));
            }
        }
        return urls;
    }

    public final int getDurationSeconds() {
        // getChildText gives null for a missing or empty child, and null becomes 0 below.
        String childText = XmlNodes.getChildText(this.node, StringDecoder.decode(9725));
        if (StringUtils2.isEmpty((CharSequence) childText)) {
            return 0;
        }
        // Parsing is strict and the text is not trimmed first: "12.5", "abc" and " 15" all throw,
        // so 0 also stands for text that cannot be parsed.
        try {
            return Integer.parseInt(childText);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Missing or empty text becomes "", so callers never get null; getDescription and
     * getAdvertiser follow the same rule.
     */
    public final String getTitle() {
        String text = XmlNodes.getChildText(this.node, StringDecoder.decode(124));
        return text == null ? "" : text;
    }

    public final String getDescription() {
        String text = XmlNodes.getChildText(this.node, StringDecoder.decode(125));
        return text == null ? "" : text;
    }

    public final String getAdvertiser() {
        String text = XmlNodes.getChildText(this.node, StringDecoder.decode(123));
        return text == null ? "" : text;
    }

    public final int getSkipOffset() {
        List<Node> findChildrenFiltered;
        // Returns -1 when the outer child is missing or has no inner children with the second
        // name.
        Node linearNode = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(688), null, null);
        if (linearNode == null || (findChildrenFiltered = XmlNodes.findChildrenFiltered(linearNode, StringDecoder.decode(954), null, null)) == null || findChildrenFiltered.isEmpty()) {
            return -1;
        }
        // The first inner child with non-empty text decides the result. If that text does not
        // convert, StringUtils2.toInt's default of -1 is returned, and later children are not
        // tried.
        for (Node node : findChildrenFiltered) {
            String childText = XmlNodes.getChildText(node, StringDecoder.decode(41718));
            if (StringUtils2.isNotEmpty((CharSequence) childText)) {
                return StringUtils2.toInt(childText, -1);
            }
        }
        return -1;
    }

    /**
     * Unlike the other list getters, this one returns null rather than an empty list when the
     * outer child or its inner children are missing, so callers must handle both null and empty.
     */
    public final List<CompanionAd> getCompanions() {
        List<Node> findChildrenFiltered;
        Node findChildFiltered = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(688), null, null);
        if (findChildFiltered == null || (findChildrenFiltered = XmlNodes.findChildrenFiltered(findChildFiltered, StringDecoder.decode(954), null, null)) == null || findChildrenFiltered.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();

        for (Node node : findChildrenFiltered) {
            // Each inner child contributes only through its first child with this name.
            Node findChildFiltered2 = XmlNodes.findChildFiltered(node, StringDecoder.decode(129), null, null);
            if (findChildFiltered2 != null) {
                List<Node> findChildrenByName = XmlNodes.findChildrenByName(findChildFiltered2, StringDecoder.decode(20132));
                if (findChildrenByName != null && !findChildrenByName.isEmpty()) {
                    for (Node node2 : findChildrenByName) {
                        NamedNodeMap attributes = node2.getAttributes();
                        // Entries without the key attribute are skipped.
                        if (attributes != null) {
                            Node namedItem = attributes.getNamedItem(StringDecoder.decode(13910));
                            if (namedItem != null) {
                                CompanionAd companionAd = new CompanionAd();
                                companionAd.key = namedItem.getNodeValue();
                                ArrayList arrayList2 = new ArrayList();
                                arrayList2.add(StringDecoder.decode(66));
                                // Takes the first child whose named attribute equals the single
                                // listed value.
                                Node findChildFiltered3 = XmlNodes.findChildFiltered(node2, StringDecoder.decode(20133), StringDecoder.decode(18705), arrayList2);
                                if (findChildFiltered3 != null) {
                                    // Scans the child nodes in order for the first whose trimmed
                                    // value starts with the required prefix. In DOM, an element's
                                    // node value is null, so element children are passed over and
                                    // only text-like nodes can match.
                                    NodeList childNodes = findChildFiltered3.getChildNodes();
                                    if (childNodes != null) {
                                        int length = childNodes.getLength();
                                        int index = 0;
                                        String resource = "";
                                        while (true) {
                                            if (index >= length) {
                                                break;
                                            }
                                            Node item = childNodes.item(index);
                                            if (item != null) {
                                                String nodeValue = item.getNodeValue();
                                                if (nodeValue != null && nodeValue.trim().startsWith(StringDecoder.decode(4476))) {
                                                    resource = nodeValue.trim();
                                                    break;
                                                }
                                            }
                                            index++;
                                        }
                                        // An entry without a matching resource is dropped, even
                                        // when it has a key.
                                        if (!resource.isEmpty()) {
                                            companionAd.resource = resource;
                                            // The text part is optional: the first child node
                                            // whose trimmed value is non-empty becomes
                                            // companionAd.text, and if there is none the entry is
                                            // still added with text unset.
                                            Node findChild = XmlNodes.findChild(node2, StringDecoder.decode(20136));
                                            if (findChild != null) {
                                                NodeList childNodes2 = findChild.getChildNodes();
                                                if (childNodes2 != null) {
                                                    int length2 = childNodes2.getLength();
                                                    int index2 = 0;
                                                    while (true) {
                                                        if (index2 >= length2) {
                                                            break;
                                                        }
                                                        Node item2 = childNodes2.item(index2);
                                                        if (item2 == null || item2.getNodeValue() == null) {
                                                            index2++;
                                                        } else {
                                                            String trim = item2.getNodeValue().trim();
                                                            if (trim.length() > 0) {
                                                                companionAd.text = trim;
                                                                break;
                                                            }
                                                            index2++;
                                                        }
                                                    }
                                                }
                                            }
                                            arrayList.add(companionAd);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return arrayList;
    }
}
