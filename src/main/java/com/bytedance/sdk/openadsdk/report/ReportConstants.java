package com.bytedance.sdk.openadsdk.report;

/** Names the reports share. */
public class ReportConstants {

    /** The scenes a landing page is opened in; the names are this class's own (the tree holds none). */
    public static class Scene {
        /** Opened because a ceiling ad's page reached its maximum depth (AdWebViewClient). */
        public static final String CEILING = "ceiling";
    }
}
