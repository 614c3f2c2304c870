/*
 * Reads one address from a wrapped XML node: getMediaUrl looks up a matching child through
 * XmlHelper and returns that child's text.
 */
package sg.bigo.ads.vastparse;

import com.StringDecoder;

import org.w3c.dom.Node;

import sg.bigo.ads.xmlutil.XmlHelper;

public final class LinearNode extends AdNodeReader {
    public LinearNode(final Node node) {
        super(node);
    }

    public final String getMediaUrl() {
        return XmlHelper.getText(XmlHelper.findChildWithAttribute(this.node, StringDecoder.decode(689), null, null));
    }
}
