package com.yk.e.activity;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.yk.ads.util.AdPlayer;
import com.yk.ads.util.IDUtil;
import com.yk.e.object.MainParams;

/**
 * The base of the house video pages: the shown ad, its player, the sound switch's icon and the two
 * download labels; texts and icons are looked up by their resource names.
 */
public class BaseVideoActivity extends Activity {
    public MainParams adInfo;
    public AdPlayer baseAdPlayer;
    public boolean voiceOn;
    public ImageView imageVoice;
    public TextView textProgress;
    public TextView textStatus;

    /** The app's string of that name, or "" when it has none. */
    public String getString(String name) {
        return IDUtil.getString(this, name);
    }

    /** The id of the app's drawable of that name, or 0 when it has none. */
    public int getDrawable(String name) {
        return IDUtil.getDrawable(this, name);
    }
}
