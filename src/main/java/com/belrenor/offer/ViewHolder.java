package com.belrenor.offer;

import android.widget.ImageView;
import android.widget.TextView;

import com.belrenor.expressad.video.dynview.widget.ATRotationView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkImageView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.belrenor.expressad.videocommon.view.RoundImageView;

/** The views of one offer row (OfferListAdapter): any of them is null when the row's layout lacks it. */
public final class ViewHolder {
    public AnyThinkImageView image;
    public RoundImageView roundImage;
    public AnyThinkLevelLayoutView levelLayout;
    public ATRotationView rotationView;
    public TextView title;
    public TextView subtitle;
    public TextView description;
    public ImageView icon;
    public TextView extra;
}
