/*
 * Holds one XML node and, on the first getAds call, builds an AdItem for each child with a decoded
 * element name. It caches that list, so later calls return the same instance without parsing
 * again.
 */
package sg.bigo.ads.vast;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

import sg.bigo.ads.model.AdCollection;
import sg.bigo.ads.model.AdEntry;
import sg.bigo.ads.xml.XmlNodes;

public final class AdList implements AdCollection {
    private List<AdEntry> adItems;
    private final Node node;

    public AdList(Node node) {
        this.node = node;
    }

    @Override // sg.bigo.ads.model.AdCollection
    public final List<AdEntry> getAds() {
        if (this.adItems == null) {
            this.adItems = new ArrayList();
            for (Node node : XmlNodes.findChildrenByName(this.node, StringDecoder.decode(134))) {
                this.adItems.add(new AdItem(node));
            }
        }
        return this.adItems;
    }
}
