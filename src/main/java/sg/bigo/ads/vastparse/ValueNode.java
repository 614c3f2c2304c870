/*
 * Gives typed access to one DOM element's id, width, height and URL attributes and to its first
 * non-blank child text; width and height come back as -1 when the attribute is missing or not a
 * number.
 */
package sg.bigo.ads.vastparse;

import com.StringDecoder;

import org.w3c.dom.Node;

import sg.bigo.ads.xml.XmlNodes;

public final class ValueNode {
    final Node node;

    public ValueNode(Node node) {
        this.node = node;
    }

    public final String getId() {
        return XmlNodes.getAttr(this.node, StringDecoder.decode(185));
    }

    public final String getText() {
        return XmlNodes.getNodeText(this.node);
    }

    public final int getWidth() {
        return XmlNodes.getIntAttr(this.node, StringDecoder.decode(22964));
    }

    public final int getHeight() {
        return XmlNodes.getIntAttr(this.node, StringDecoder.decode(20143));
    }

    public final String getUrl() {
        return XmlNodes.getAttr(this.node, StringDecoder.decode(526));
    }
}
