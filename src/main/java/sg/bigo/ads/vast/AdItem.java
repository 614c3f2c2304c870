/*
 * Wraps one XML ad element and parses it eagerly. The constructor reads an id and two integer
 * attributes, then parseChildren walks the child elements once. That pass fills the media
 * resource, companion and tracking URL lists and sets title, ad type and click URL. Getters return
 * the stored fields without further work, and the lists are handed out directly, so a caller that
 * changes one changes this item. Title, ad type and click URL stay null when their child element
 * is absent, while the lists stay empty.
 */
package sg.bigo.ads.vast;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Node;

import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.model.AdEntry;
import sg.bigo.ads.model.AdResource;
import sg.bigo.ads.model.AdTypeInfo;
import sg.bigo.ads.model.CompanionItem;
import sg.bigo.ads.xml.XmlNodes;

public final class AdItem implements AdEntry {
    private final List<CompanionItem> companions;
    private String title;
    private final String id;
    private String clickUrl;
    private final Node node;
    private AdTypeInfo adType;
    private final int height;
    private final int width;
    private final List<AdResource> mediaFiles;
    private final List<String> trackingUrls;

    public AdItem(Node node) {
        this.node = node;
        this.id = XmlNodes.getAttr(node, StringDecoder.decode(745));
        this.width = XmlNodes.getIntAttr(node, StringDecoder.decode(593));
        this.height = XmlNodes.getIntAttr(node, StringDecoder.decode(594));
        // The lists are created before parseChildren runs because it appends to them; calling it
        // above these lines would throw a NullPointerException.
        this.mediaFiles = new ArrayList();
        this.trackingUrls = new ArrayList();
        this.companions = new ArrayList();
        parseChildren();
    }

    private void parseChildren() {
        // Three separate child lookups each feed mediaFiles with their own AdResource type, so the
        // list holds all entries of the first lookup, then the second, then the third, rather than
        // mixing them in element order.
        List<Node> resourceNodes = XmlNodes.findChildrenFiltered(this.node, StringDecoder.decode(13330), null, null);
        if (!CollectionUtil.isEmpty((Collection) resourceNodes)) {
            for (Node child : resourceNodes) {
                this.mediaFiles.add(new AudSignalProvider(XmlNodes.getAttr(child, StringDecoder.decode(4804)), XmlNodes.getText(child)));
            }
        }
        List<Node> textResourceNodes = XmlNodes.findChildrenFiltered(this.node, StringDecoder.decode(13331), null, null);
        if (!CollectionUtil.isEmpty((Collection) textResourceNodes)) {
            for (Node child : textResourceNodes) {
                this.mediaFiles.add(new IoUtils(XmlNodes.getNodeText(child)));
            }
        }
        List<Node> otherResourceNodes = XmlNodes.findChildrenFiltered(this.node, StringDecoder.decode(13332), null, null);
        if (!CollectionUtil.isEmpty((Collection) otherResourceNodes)) {
            for (Node child : otherResourceNodes) {
                this.mediaFiles.add(new AdiSignalProvider(XmlNodes.getNodeText(child)));
            }
        }
        Node titleNode = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(52629), null, null);
        if (titleNode != null) {
            this.title = XmlNodes.getNodeText(titleNode);
        }
        Node adTypeNode = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(18708), null, null);
        if (adTypeNode != null) {
            // The boolean passed to AcSignals is true only when the child's decoded attribute text
            // equals the decoded constant; TextUtils.equals also accepts a null attribute value
            // without throwing.
            this.adType = new AcSignals(TextUtils.equals(XmlNodes.getAttr(adTypeNode, StringDecoder.decode(41738)), StringDecoder.decode(1178)), XmlNodes.getNodeText(adTypeNode));
        }
        Node clickUrlNode = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(18706), null, null);
        if (clickUrlNode != null) {
            this.clickUrl = XmlNodes.getText(clickUrlNode);
        }
        List<Node> companionNodes = XmlNodes.findChildrenFiltered(this.node, StringDecoder.decode(18707), null, null);
        if (!CollectionUtil.isEmpty((Collection) companionNodes)) {
            for (Node child : companionNodes) {
                // Each companion takes its id from the same decoded attribute key the constructor
                // uses for this item's id.
                this.companions.add(new AdvertisingSignalProvider(XmlNodes.getAttr(child, StringDecoder.decode(745)), XmlNodes.getText(child)));
            }
        }
        Node trackingParent = XmlNodes.findChildFiltered(this.node, StringDecoder.decode(690), null, null);
        if (trackingParent != null) {
            // Tracking children are looked up only under the tracking parent and filtered by one
            // attribute against a single allowed value; with no parent element the list stays
            // empty.
            List filterValues = Arrays.asList(StringDecoder.decode(20225));
            List<Node> trackingNodes = XmlNodes.findChildrenFiltered(trackingParent, StringDecoder.decode(20134), StringDecoder.decode(1349), filterValues);
            if (!CollectionUtil.isEmpty((Collection) trackingNodes)) {
                for (Node child : trackingNodes) {
                    String text = XmlNodes.getText(child);
                    // TextUtils.isEmpty rejects both null and empty text, so trackingUrls never
                    // holds a blank entry.
                    if (!TextUtils.isEmpty(text)) {
                        this.trackingUrls.add(text);
                    }
                }
            }
        }
    }

    @Override // sg.bigo.ads.model.AdEntry
    public final int getWidth() {
        return this.width;
    }

    @Override // sg.bigo.ads.model.AdEntry
    public final int getHeight() {
        return this.height;
    }

    @Override // sg.bigo.ads.model.AdEntry
    public final List<AdResource> getMediaFiles() {
        return this.mediaFiles;
    }

    @Override // sg.bigo.ads.model.AdEntry
    public final String getClickUrl() {
        return this.clickUrl;
    }

    @Override // sg.bigo.ads.model.AdEntry
    public final List<CompanionItem> getCompanions() {
        return this.companions;
    }

    @Override // sg.bigo.ads.model.AdEntry
    public final List<String> getTrackingUrls() {
        return this.trackingUrls;
    }
}
