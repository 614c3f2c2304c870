package com.iab.omid.library.bigosg.walking;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/** TreeWalker, written from its callers in the part. */
public class TreeWalker {
    public static class WalkResult {
        public final List<String> nodeIds = new ArrayList<>();
        public com.iab.omid.library.bigosg.b.ViewInfo viewInfo;
        public List<String> getNodeIds() { return nodeIds; }
        public com.iab.omid.library.bigosg.b.ViewInfo getViewInfo() { return viewInfo; }
    }
}
