package sg.bigo.ads.vastext;

import java.util.ArrayList;
import java.util.List;

/** ExtensionEntry, written from its callers in the part. */
public class ExtensionEntry {
    public String extras;
    public final List<ExtensionItem> items = new ArrayList<>();
    public int name;
    public int parameters;
    public final List<ExtensionTag> tags = new ArrayList<>();
    public final List<String> urls = new ArrayList<>();
    public String getExtras() { return extras; }
    public List<ExtensionItem> getItems() { return items; }
    public int getName() { return name; }
    public int getParameters() { return parameters; }
    public List<ExtensionTag> getTags() { return tags; }
    public List<String> getUrls() { return urls; }
}
