package sg.bigo.ads.vastnode;

/** NodeAdList, written from its callers in the part. */
public class NodeAdList extends sg.bigo.ads.vastext.Extension {
    public NodeAdList(org.w3c.dom.Node p0) { node = p0; }
    public final org.w3c.dom.Node node;
}
