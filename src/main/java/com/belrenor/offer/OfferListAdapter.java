/*
 * Renders Campaign3 offers into list rows inflated from a layout that is looked up by name at
 * runtime. getView reuses or inflates a row, then calls findViews, loadImages and bindItem to fill
 * it. All of these share the single holder field, so they must run in that order and act on the
 * row most recently handled by getView. Images load asynchronously through ImageCache, and any
 * exception while building a row is swallowed so the row is still returned.
 */
package com.belrenor.offer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.animation.AnimatorFactory;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.expressad.video.dynview.widget.ATRotationView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkImageView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkTextView;
import com.belrenor.expressad.videocommon.view.RoundImageView;
import com.belrenor.image2.ImageCache;
import com.belrenor.model2.Campaign3;

import java.util.List;
import java.util.Locale;

public final class OfferListAdapter extends BaseAdapter {
    /**
     * Points at the ViewHolder of the row being built; it is set by inflateItemView, or taken from
     * a reused view's tag.
     */
    public ViewHolder holder;
    public final List offers;

    public OfferListAdapter(List list) {
        this.offers = list;
    }

    /**
     * Every view id in this adapter is resolved by name through this helper, with the application
     * context and a decoded resource type.
     */
    public static int getResId(String str) {
        Context applicationContext = SdkCore.getInstance().appContext.getApplicationContext();
        return ResourceLookup.getIdentifier(applicationContext, str, StringDecoder.decode(745));
    }

    /**
     * Inflates with no parent and creates a fresh holder stored as the view's tag so reused rows
     * carry it. Only the image, rating and rotation views are found here; findViews fills the
     * rest.
     */
    public final View inflateItemView() {
        View inflate = LayoutInflater.from(SdkCore.getInstance().appContext).inflate(ResourceLookup.getIdentifier(SdkCore.getInstance().appContext.getApplicationContext(), StringDecoder.decode(32629), StringDecoder.decode(1345)), (ViewGroup) null);
        ViewHolder viewHolder = new ViewHolder();
        this.holder = viewHolder;
        viewHolder.image = (AnyThinkImageView) inflate.findViewById(getResId(StringDecoder.decode(32630)));
        this.holder.roundImage = (RoundImageView) inflate.findViewById(getResId(StringDecoder.decode(32631)));
        this.holder.levelLayout = (AnyThinkLevelLayoutView) inflate.findViewById(getResId(StringDecoder.decode(32632)));
        this.holder.rotationView = (ATRotationView) inflate.findViewById(getResId(StringDecoder.decode(32633)));
        inflate.setTag(this.holder);
        return inflate;
    }

    /**
     * Does nothing without a holder; position must be a valid index into offers, and each text
     * view is set only if the layout contains it.
     */
    public final void bindItem(int i) {
        if (this.holder != null) {
            Campaign3 campaign3 = (Campaign3) this.offers.get(i);
            if (this.holder.title != null) {
                this.holder.title.setText(campaign3.appName);
            }
            if (this.holder.description != null) {
                this.holder.description.setText(campaign3.appDesc);
            }
            TextView subtitle = this.holder.subtitle;
            if (subtitle != null) {
                String text = campaign3.subtitle;
                // A subtitle of the custom text view type gets a rotate animator before its text
                // is set.
                if (subtitle instanceof AnyThinkTextView) {
                    ObjectAnimator animator = AnimatorFactory.createRotateAnimator(subtitle);
                    ((AnyThinkTextView) this.holder.subtitle).setObjectAnimator(animator);
                }
                this.holder.subtitle.setText(text);
            }
            // Sets up icon clicks and loads the preview image through OfferImageCallback; any
            // exception from this block is swallowed.
            if (this.holder.icon != null) {
                try {
                    Locale.getDefault().getLanguage();
                    Context appContext = SdkCore.getInstance().appContext;
                    CommonUtils.setupImageClick(this.holder.icon, campaign3, SdkCore.getInstance().appContext, false);
                    ImageCache.getInstance(appContext).loadImage(campaign3.previewUrl, new OfferImageCallback(this, appContext));
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            if (this.holder.extra != null) {
                try {
                    // Looks up a string resource by name and makes the view visible only if the
                    // lookup and getString both succeed.
                    int resId = ResourceLookup.getIdentifier(SdkCore.getInstance().appContext, StringDecoder.decode(32634), StringDecoder.decode(6189));
                    this.holder.extra.setText(SdkCore.getInstance().appContext.getResources().getString(resId));
                    this.holder.extra.setVisibility(View.VISIBLE);
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
        }
    }

    /**
     * Runs on every getView, even for reused rows, overwriting the holder's text and icon fields.
     */
    public final void findViews(View view) {
        RelativeLayout container = (RelativeLayout) view.findViewById(getResId(StringDecoder.decode(32635)));
        this.holder.title = (TextView) view.findViewById(getResId(StringDecoder.decode(32636)));
        this.holder.subtitle = (TextView) view.findViewById(getResId(StringDecoder.decode(32637)));
        this.holder.description = (TextView) view.findViewById(getResId(StringDecoder.decode(32638)));
        this.holder.icon = (ImageView) view.findViewById(getResId(StringDecoder.decode(32639)));
        this.holder.extra = (TextView) view.findViewById(getResId(StringDecoder.decode(32640)));
    }

    /**
     * Returns early for a null or empty list or a missing holder.
     */
    public final void loadImages(int i) {
        List list = this.offers;
        if (list == null || this.holder == null || list.size() == 0) {
            return;
        }
        if (this.holder.image != null) {
            String imageUrl = ((Campaign3) this.offers.get(i)).imageUrl;
            // An empty image URL clears the image view so an earlier row's image is not shown.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageCache.getInstance(this.holder.image.getContext()).loadImage(imageUrl, new ImageLoadCallback(this.holder.image, false));
            } else {
                // An empty image URL clears the image view so an earlier row's image is not shown.
                this.holder.image.setImageDrawable(null);
            }
        }
        if (this.holder.roundImage != null) {
            this.holder.roundImage.setBorderRadius(25);
            RoundImageView roundImage = this.holder.roundImage;
            String iconUrl = ((Campaign3) this.offers.get(i)).iconUrl;
            if (roundImage != null) {
                // An empty icon URL hides the round image; otherwise it is shown and loaded with
                // the round flag set.
                if (TextUtils.isEmpty(iconUrl)) {
                    roundImage.setVisibility(View.GONE);
                } else {
                    roundImage.setVisibility(View.VISIBLE);
                    ImageCache.getInstance(roundImage.getContext()).loadImage(iconUrl, new ImageLoadCallback(roundImage, true));
                }
            }
        }
        // Missing or non-positive ratings fall back to five stars
        double rating = ((Campaign3) this.offers.get(i)).rating;
        // For example, a rating of 0 or -1 becomes 5.0, while 3.5 is kept.
        if (rating <= 0.0d) {
            rating = 5.0d;
        }
        if (this.holder.levelLayout != null) {
            this.holder.levelLayout.setRatingAndUser(rating, ((Campaign3) this.offers.get(i)).numberRating);
            this.holder.levelLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (this.holder.rotationView != null) {
            this.holder.rotationView.setWidthRatio(1.0f);
            this.holder.rotationView.setHeightRatio(1.0f);
            this.holder.rotationView.setAutoscroll(false);
        }
        if (this.holder.image != null) {
            // The image gets its custom border again on every bind.
            this.holder.image.setCustomBorder(30, 30, 30, 30, 10, -1728053248);
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        List list = this.offers;
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.offers.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Returns null only for a null list; an index outside the list makes List.get throw.
        List list = this.offers;
        if (list != null) {
            return list.get(i);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        try {
            if (view == null) {
                view = inflateItemView();
            } else {
                // A reused row brings back the holder that inflateItemView stored as its tag.
                this.holder = (ViewHolder) view.getTag();
            }
            findViews(view);
            loadImages(i);
            bindItem(i);
            return view;
        } catch (Exception e) {
            e.getMessage();
            return view;
        }
    }
}
