/*
 * Defines the read-only view of an ad's content (media, text, action, links and extra entries),
 * plus three small holders for that data. ExtraInfo fills itself from a JSON object, while
 * TextFields and TextPair are plain value holders whose strings start out empty.
 */
package sg.bigo.ads.adinfo;

import com.SigL360;

import org.json.JSONArray;
import org.json.JSONObject;

public interface AdInfo2 {

    public static final class ExtraInfo {
        public String label;
        public int priority;
        public String[] tags;
        public String title;

        /**
         * Each field first gets its default, then optString and optInt replace it, so a missing
         * key leaves "" or 0 and does not throw.
         */
        public ExtraInfo(JSONObject jSONObject) {
            this.title = "";
            this.priority = 0;
            this.tags = null;
            this.label = "";
            this.title = jSONObject.optString(SigL360.d(4631), "");
            this.priority = jSONObject.optInt(SigL360.d(185), 0);
            JSONArray jSONArray = jSONObject.optJSONArray(SigL360.d(2165));
            // tags stays null, not an empty array, when the array is absent or has no entries.
            if (jSONArray != null && jSONArray.length() > 0) {
                this.tags = new String[jSONArray.length()];
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.tags[i] = jSONArray.optString(i);
                }
            }
            this.label = jSONObject.optString(SigL360.d(745), "");
        }
    }

    public static final class TextFields {
        public String body = "";
        public String footer = "";
        public String headline = "";
        public String subtitle = "";
    }

    public static final class TextPair {
        public String key = "";
        public String value = "";
    }

    AdMedia getCover();

    String getIconUrl();

    long getTimestamp();

    String getUrl();

    int getType();

    AdMedia getVideo();

    String getTitle();

    String getBody();

    TextPair getAction();

    AdMedia[] getMedia();

    String getDeepLink();

    TextFields getLabels();

    int getCount();

    ExtraInfo[] getExtras();
}
