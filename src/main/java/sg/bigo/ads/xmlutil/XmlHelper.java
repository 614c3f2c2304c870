package sg.bigo.ads.xmlutil;

import java.util.List;
import org.w3c.dom.Node;

/** XmlHelper, written from its callers in the part. */
public class XmlHelper {
    public static Node findChild(Node p0, String p1) { return sg.bigo.ads.xml.XmlNodes.findChild(p0, p1); }
    @SuppressWarnings("unchecked") public static Node findChildWithAttribute(Node p0, String p1, Object p2, Object p3) { return sg.bigo.ads.xml.XmlNodes.findChildFiltered(p0, p1, (String) p2, (List<String>) p3); }
    public static List<Node> findChildren(Node p0, String p1) { return sg.bigo.ads.xml.XmlNodes.findChildrenFiltered(p0, p1, null, null); }
    public static String getAttribute(Node p0, String p1) { return sg.bigo.ads.xml.XmlNodes.getAttr(p0, p1); }
    public static int getIntAttribute(Node p0, String p1) { Integer v = sg.bigo.ads.xml.XmlNodes.getIntAttr(p0, p1); return v == null ? 0 : v; }
    public static String getText(Node p0) { return sg.bigo.ads.xml.XmlNodes.getText(p0); }
    public static String getValue(Node p0) { return sg.bigo.ads.xml.XmlNodes.getNodeText(p0); }
}
