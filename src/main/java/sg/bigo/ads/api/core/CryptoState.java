package sg.bigo.ads.api.core;

import org.json.JSONObject;

import sg.bigo.ads.adinfo.AdInfo2;
import sg.bigo.ads.adinfo.AdMedia;

/** CryptoState, written from its callers in the part: an ad's click-tracking info, parsed from its JSON text. */
public class CryptoState implements AdInfo2 {
    private JSONObject json = new JSONObject();
    private String creativeId;

    public void setValue(CharSequence creativeId) {
        this.creativeId = creativeId == null ? null : creativeId.toString();
    }

    public void parse(String text) {
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            json = new JSONObject();
        }
    }

    public AdMedia getCover() { return null; }
    public String getIconUrl() { return null; }
    public long getTimestamp() { return 0L; }
    public String getUrl() { return null; }
    public int getType() { return 0; }
    public AdMedia getVideo() { return null; }
    public String getTitle() { return null; }
    public String getBody() { return null; }
    public TextPair getAction() { return new TextPair(); }
    public AdMedia[] getMedia() { return new AdMedia[0]; }
    public String getDeepLink() { return null; }
    public TextFields getLabels() { return new TextFields(); }
    public int getCount() { return json.length(); }
    public ExtraInfo[] getExtras() { return new ExtraInfo[0]; }
}
