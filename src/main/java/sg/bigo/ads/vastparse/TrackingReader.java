/*
 * Collects tracking URLs for playback events from one DOM element. Most getters call
 * readTextsByEvent, which finds one container child and then the children whose event attribute
 * equals the requested name. They wrap the texts it returns in TrackingUrl, FlaggedItem,
 * RankedItem or ScoredUrl. The quartile and timed getters also read events that carry an offset
 * attribute, convert the offset with TimeParser, and sort the combined list before returning it.
 */
package sg.bigo.ads.vastparse;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Node;

import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.xml.XmlNodes;

public final class TrackingReader {
    final Node node;

    public TrackingReader(Node node) {
        this.node = node;
    }

    /**
     * Gives every URL the same score; for example, the three calls in getQuartileTrackers mark
     * their URLs 25, 50 and 75.
     */
    private static void addQuartiles(List<ScoredUrl> list, List<String> urls, float value) {
        for (String url : urls) {
            list.add(new ScoredUrl(url, value));
        }
    }

    /**
     * Returns an empty list, never null, when the container is missing. Texts come from
     * XmlNodes.getText, so they are trimmed and CDATA content is preferred; null texts are
     * skipped, but empty ones are kept.
     */
    private List<String> readTextsByEvent(String event) {
        ArrayList arrayList = new ArrayList();
        Node findChild = XmlNodes.findChild(this.node, StringDecoder.decode(690));
        if (findChild == null) {
            return arrayList;
        }
        List<Node> findChildrenFiltered = XmlNodes.findChildrenFiltered(findChild,
                StringDecoder.decode(20134), StringDecoder.decode(1349), Collections.singletonList(event));
        if (findChildrenFiltered == null) {
            return arrayList;
        }
        for (Node node : findChildrenFiltered) {
            String text = XmlNodes.getText(node);
            if (text != null) {
                arrayList.add(text);
            }
        }
        return arrayList;
    }

    /**
     * Returns null when the outer child is missing; getText also returns null when the inner child
     * is missing, because it accepts a null node.
     */
    public final String getVastUri() {
        Node findChildFiltered = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(20146), null, null);
        if (findChildFiltered == null) {
            return null;
        }
        return XmlNodes.getText(XmlNodes.findChildFiltered(findChildFiltered, StringDecoder.decode(20147), null, null));
    }

    public final List<TrackingUrl> getEvents(String event) {
        List<String> readTextsByEvent = readTextsByEvent(event);
        ArrayList arrayList = new ArrayList(readTextsByEvent.size());

        for (String url : readTextsByEvent) {
            arrayList.add(new TrackingUrl(url));
        }

        return arrayList;
    }

    /**
     * Follows the same empty-list rule as readTextsByEvent, but collects every child with the
     * second name under the outer child, without an attribute filter.
     */
    public final List<TrackingUrl> getTrackingUrls() {
        ArrayList arrayList = new ArrayList();
        Node findChild = XmlNodes.findChild(this.node, StringDecoder.decode(20146));
        if (findChild == null) {
            return arrayList;
        }
        List<Node> findChildrenByName = XmlNodes.findChildrenByName(findChild, StringDecoder.decode(687));
        if (findChildrenByName == null) {
            return arrayList;
        }
        for (Node node : findChildrenByName) {
            String text = XmlNodes.getText(node);
            if (text != null) {
                arrayList.add(new TrackingUrl(text));
            }
        }
        return arrayList;
    }

    /**
     * The first event's URLs come first, with primary set to true, followed by the second event's
     * URLs with primary set to false.
     */
    public final List<FlaggedItem> getProgressTrackers() {
        List<String> readTextsByEvent = readTextsByEvent(StringDecoder.decode(15364));
        ArrayList arrayList = new ArrayList();
        for (String url : readTextsByEvent) {
            arrayList.add(new FlaggedItem(url, true));
        }
        for (String url : readTextsByEvent(StringDecoder.decode(20218))) {
            arrayList.add(new FlaggedItem(url, false));
        }
        return arrayList;
    }

    public final List<TrackingUrl> getAllUrls() {
        // getEvents returns a new list on each call, so appending the second event's URLs changes
        // no shared state.
        List<TrackingUrl> events = getEvents(StringDecoder.decode(6399));
        events.addAll(getEvents(StringDecoder.decode(20236)));
        return events;
    }

    public final List<TrackingUrl> getPauseTrackers() {
        List<String> readTextsByEvent = readTextsByEvent(StringDecoder.decode(17507));
        ArrayList arrayList = new ArrayList();
        for (String s : readTextsByEvent) {
            arrayList.add(new TrackingUrl(s, (byte) 0));
        }
        return arrayList;
    }

    public final List<TrackingUrl> getResumeTrackers() {
        List<String> readTextsByEvent = readTextsByEvent(StringDecoder.decode(17508));
        ArrayList arrayList = new ArrayList();
        for (String s : readTextsByEvent) {
            arrayList.add(new TrackingUrl(s, (byte) 0));
        }
        return arrayList;
    }

    public final List<ScoredUrl> getQuartileTrackers() {
        ArrayList arrayList = new ArrayList();
        // The fixed-percentage events are added first; the offset events below are scored by their
        // parsed offset instead.
        addQuartiles(arrayList, readTextsByEvent(StringDecoder.decode(20209)), 25.0f);
        addQuartiles(arrayList, readTextsByEvent(StringDecoder.decode(20211)), 50.0f);
        addQuartiles(arrayList, readTextsByEvent(StringDecoder.decode(20213)), 75.0f);
        Node findChild = XmlNodes.findChild(this.node, StringDecoder.decode(690));
        // When the container is missing, findChild gives null and findChildrenFiltered returns
        // null for a null parent, so the block below is skipped.
        List<Node> findChildrenFiltered = XmlNodes.findChildrenFiltered(findChild,
                StringDecoder.decode(20134), StringDecoder.decode(1349), Collections.singletonList(StringDecoder.decode(3537)));
        if (findChildrenFiltered != null) {
            for (Node node : findChildrenFiltered) {
                String attr = XmlNodes.getAttr(node, StringDecoder.decode(7287));
                if (attr != null) {
                    String trim = attr.trim();
                    // Only trimmed attributes that TimeParser.isUrl accepts are parsed; a negative
                    // result or empty text drops the entry.
                    if (TimeParser.isUrl(trim)) {
                        String text = XmlNodes.getText(node);
                        try {
                            int parseInteger = TimeParser.parseInteger(trim);
                            if (parseInteger >= 0 && StringUtils2.isNotEmpty((CharSequence) text)) {
                                arrayList.add(new ScoredUrl(text, parseInteger));
                            }
                        } catch (NumberFormatException e) {
                            String.format(StringDecoder.decode(41719), trim);
                        }
                    }
                }
            }
        }
        // Collections.sort uses ScoredUrl's natural ordering and is stable, so equal entries keep
        // the order in which they were added.
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * Builds RankedItem entries: one event's URLs at rank 0, offset events at their parsed clock
     * value, and another event's URLs at rank 0, then sorts the list.
     */
    public final List<RankedItem> getTimedTrackers() {
        ArrayList arrayList = new ArrayList();
        for (String url : readTextsByEvent(StringDecoder.decode(5486))) {
            arrayList.add(new RankedItem(url, 0));
        }
        Node findChild = XmlNodes.findChild(this.node, StringDecoder.decode(690));
        List<Node> findChildrenFiltered = XmlNodes.findChildrenFiltered(findChild, StringDecoder.decode(20134),
                StringDecoder.decode(1349), Collections.singletonList(StringDecoder.decode(3537)));
        if (findChildrenFiltered != null) {
            for (Node node : findChildrenFiltered) {
                String attr = XmlNodes.getAttr(node, StringDecoder.decode(7287));
                if (attr != null
                        && (attr = attr.trim()) != null
                        && TimeParser.isOffset(attr)) {
                    // The text here comes from getNodeText, which returns the first non-blank
                    // child value without trimming, unlike the trimmed getText used for the rank-0
                    // entries.
                    String nodeText = XmlNodes.getNodeText(node);
                    if (!StringUtils2.isEmpty((CharSequence) nodeText)) {
                        try {
                            int parseClock = TimeParser.parseClock(attr);
                            // Negative clock values are dropped. For example, offsets parsed as 15
                            // and 5, together with two rank-0 entries, sort to 0, 0, 5, 15.
                            if (parseClock >= 0) {
                                arrayList.add(new RankedItem(nodeText, parseClock));
                            }
                        } catch (NumberFormatException e) {
                            String.format(StringDecoder.decode(41719), attr);
                        }
                    }
                }
            }
        }
        List<Node> findChildrenFiltered2 = XmlNodes.findChildrenFiltered(findChild, StringDecoder.decode(20134),
                StringDecoder.decode(1349), Collections.singletonList(StringDecoder.decode(20225)));
        if (findChildrenFiltered2 != null) {
            for (Node node2 : findChildrenFiltered2) {
                String text = XmlNodes.getText(node2);
                if (text != null) {
                    arrayList.add(new RankedItem(text, 0));
                }
            }
        }
        // Collections.sort is stable, so every rank-0 entry comes before the positive ranks, in
        // the order it was added.
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * Returns -1 when the child is missing or its text is empty; otherwise TimeParser.parseClock
     * converts the text.
     */
    public final int getMinimumDuration() {
        String childText = XmlNodes.getChildText(this.node, StringDecoder.decode(18913));
        return StringUtils2.isEmpty((CharSequence) childText) ? -1 : TimeParser.parseClock(childText);
    }
}
