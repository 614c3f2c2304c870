package sg.bigo.ads.vastext;

import java.util.ArrayList;
import java.util.List;

/** Extension, written from its callers in the part. */
public class Extension {
    public final List<ExtensionEntry> entries = new ArrayList<>();
    public List<ExtensionEntry> getEntries() { return entries; }
}
