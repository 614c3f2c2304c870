package com.mbridge.msdk.foundation.db;

/** The downloaded videos' rows by video url (CampaignVideoListener drops a shown video's row; nothing in the tree writes one). */
public class m {
    private static volatile m instance;
    private final CampaignDbHelper helper;

    private m(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static m a(CampaignDbHelper helper) {
        if (instance == null) {
            synchronized (m.class) {
                if (instance == null) {
                    instance = new m(helper);
                }
            }
        }
        return instance;
    }

    public void a(String videoUrl) {
        helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_VIDEO, "url = ?", new String[]{String.valueOf(videoUrl)});
    }
}
