/*
 * Provides static helpers that search a DOM node's direct children by exact node name, with an
 * optional attribute-value filter, and that read text and attributes. The find methods all go
 * through findChildrenFiltered, which applies the attribute rule in matchesAttr. The two text
 * readers differ: getText trims and prefers CDATA, while getNodeText returns the first non-blank
 * value as it is.
 */
package sg.bigo.ads.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.CDATASection;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sg.bigo.ads.common.utils.StringUtils2;

public final class XmlNodes {
    public static String getText(Node node) {
        if (node != null && node.hasChildNodes()) {
            NodeList list = node.getChildNodes();
            // Only the first five children are checked for a CDATA section; a CDATA section in the
            // sixth position is ignored, and the first child's value is used instead.
            int k = Math.min(list.getLength(), 5);
            if (k > 0) {
                for (int i = 0; i < k; i++) {
                    Node n = list.item(i);
                    if (n instanceof CDATASection && n.getNodeValue() != null) {
                        return n.getNodeValue().trim();
                    }
                }
            }
        }

        // Falls back to the first child's value, trimmed; gives null for a null node, a node with
        // no children, or a first child whose value is null, such as an element.
        return node != null
                && node.getFirstChild() != null
                && node.getFirstChild().getNodeValue() != null
                ? node.getFirstChild().getNodeValue().trim() : null;
    }

    public static Node findChild(Node node, String name) {
        return findChildFiltered(node, name, null, null);
    }

    public static Node findChildFiltered(Node node, String name, String attr, List<String> values) {
        if (node != null && name != null) {
            List<Node> children = findChildrenFiltered(node, name, attr, values);
            // Returns the first match in document order, or null.
            return (children == null || children.isEmpty()) ? null : children.get(0);
        } else {
            return null;
        }
    }

    private static boolean matchesAttr(Node node, String key, List<String> values) {
        // With no key or no values, every node matches; otherwise the node's attribute must equal
        // one of the values exactly, since List.contains compares case-sensitively.
        if (key == null || values == null) {
            return true;
        }
        NamedNodeMap attributes = node.getAttributes();
        if (attributes != null) {
            Node namedItem = attributes.getNamedItem(key);
            if (namedItem != null && values.contains(namedItem.getNodeValue())) {
                return true;
            }
        }
        return false;
    }

    public static String getNodeText(Node node) {
        NodeList nodes;
        if (node != null && node.hasChildNodes()) {
            nodes = node.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node item = nodes.item(i);
                if (item != null && !StringUtils2.isEmptyAfterRemoval(item.getNodeValue())) {
                    return item.getNodeValue();
                }
            }
            return null;
        }
        return null;
    }

    public static String getChildText(Node node, String name) {
        Node findChildFiltered = findChildFiltered(node, name, null, null);
        if (findChildFiltered == null) {
            return null;
        }
        String nodeText = getNodeText(findChildFiltered);
        // Empty text becomes null, so callers need to test only for null.
        return StringUtils2.isEmpty((CharSequence) nodeText) ? null : nodeText;
    }

    public static List<Node> findChildrenFiltered(Node parent, String name, String attr, List<String> vals) {
        // Returns null for a null parent or name, but an empty list when nothing matches; only
        // direct children are searched, compared exactly by getNodeName.
        if (parent != null && name != null) {
            ArrayList arrayList = new ArrayList();
            NodeList childNodes = parent.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); i++) {
                Node item = childNodes.item(i);
                if (item.getNodeName().equals(name) && matchesAttr(item, attr, vals)) {
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
        return null;
    }

    public static List<Node> findChildrenByName(Node node, String name) {
        return findChildrenFiltered(node, name, null, null);
    }

    public static Integer getIntAttr(Node node, String name) {
        // Returns -1 for a null node, a missing or empty attribute, or text that Integer.parseInt
        // rejects, such as "12px".
        Integer numOf = -1;
        if (node == null) {
            return numOf;
        }
        String attr = getAttr(node, name);
        if (StringUtils2.isEmpty((CharSequence) attr)) {
            return numOf;
        }
        try {
            return Integer.parseInt(attr);
        } catch (NumberFormatException e) {
            return numOf;
        }
    }

    public static String getAttr(Node node, String name) {
        // Returns null for a null node or name and for an absent attribute.
        if (node == null || name == null) {
            return null;
        }
        Node namedItem = node.getAttributes().getNamedItem(name);
        return namedItem != null ? namedItem.getNodeValue() : null;
    }
}
