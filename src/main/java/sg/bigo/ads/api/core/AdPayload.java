package sg.bigo.ads.api.core;

/** AdPayload, written from its callers in the part. */
public class AdPayload {
    public interface AppDetails {
        String getDeveloper();
        String getDownloadUrl();
        String getName();
        String getPackageId();
        String getPermission();
        String getPrivacyUrl();
        int getSize();
        String getVersion();
    }
    public interface AppExtra {
        String getAppName();
        String getIconUrl();
        String getPackageName();
    }
    public interface Template {
        String getAppId();
        String getCategory();
        String getClickUrl();
        String getDescription();
        java.util.Map<String, String> getExtraParams();
        org.json.JSONArray getItems();
        int getLevel();
        int getRank();
        String getReason();
        String getSource();
        int getStatus();
        String getTitle();
        void setTitle(String p0);
    }
    public interface Tracking {
        String getClickUrl();
        String getExtraText();
        String[] getIconUrls();
        String[] getImageUrls();
        String getSubtitle();
        String getTitle();
    }
}
