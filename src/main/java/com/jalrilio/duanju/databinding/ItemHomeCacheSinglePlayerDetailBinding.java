/*
 * Binds the views of the item_home_cache_single_player_detail layout to typed final fields, so
 * callers reach its buttons, icons, panels and labels without their own findViewById calls. Both
 * inflate overloads inflate the layout and then pass its root to bind. bind looks up thirty-four
 * child ids in a fixed order and builds the binding only when every one of them is found. A
 * missing id stops the lookups at once and ends in a NullPointerException that names that id. Each
 * call to bind searches the view tree again and returns a new binding.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SigL360;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.home.widget.ExpandableTextView2;
import com.jalrilio.duanju.widget.AdCountdownView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * A view binding class for the layout: <code>item_home_cache_single_player_detail.xml</code>
 */
public final class ItemHomeCacheSinglePlayerDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind fills it by casting the view it was
     * given, so that view must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button btnAdPromptBuy;
    @NonNull
    public final Button btnAdPromptWatch;
    @NonNull
    public final Button btnGoldBottom;
    @NonNull
    public final Button btnGoldTop;
    /**
     * Found under the id expandTextView1, not under an id matching this field's name.
     */
    @NonNull
    public final ExpandableTextView2 expandTextView;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivLikes;
    @NonNull
    public final ImageView ivMoreTop;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivThumbnail;
    /**
     * Typed as ShapeLinearLayout, so the view carrying layout_invite must be of that class or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final ShapeLinearLayout layoutInvite;
    @NonNull
    public final LinearLayout llAdLock;
    @NonNull
    public final LinearLayout llAdPrompt;
    @NonNull
    public final LinearLayout llBottomInfo;
    @NonNull
    public final LinearLayout llDownload;
    @NonNull
    public final LinearLayout llLock;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llSpeedTop;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final RelativeLayout rlSpeed;
    @NonNull
    public final LinearLayout topRightPanel;
    /**
     * An AdCountdownView rather than a TextView, though it is looked up under tv_ad_look_down.
     */
    @NonNull
    public final AdCountdownView tvAdLookDown;
    @NonNull
    public final TextView tvAdLookNum;
    @NonNull
    public final TextView tvAdLookTitle;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLikes;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvSpeedTop;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each view as given and checks nothing itself. bind is the path that confirms every
     * view exists before calling this.
     */
    public ItemHomeCacheSinglePlayerDetailBinding(@NonNull RelativeLayout rootLayout,
            @NonNull Button btnAdPromptBuy, @NonNull Button btnAdPromptWatch,
            @NonNull Button btnGoldBottom, @NonNull Button btnGoldTop,
            @NonNull ExpandableTextView2 expandTextView, @NonNull ImageView ivCollect,
            @NonNull ImageView ivDownload, @NonNull ImageView ivLikes,
            @NonNull ImageView ivMoreTop, @NonNull ImageView ivPlayPause,
            @NonNull ImageView ivShare, @NonNull ImageView ivThumbnail,
            @NonNull ShapeLinearLayout layoutInvite, @NonNull LinearLayout llAdLock,
            @NonNull LinearLayout llAdPrompt, @NonNull LinearLayout llBottomInfo,
            @NonNull LinearLayout llDownload, @NonNull LinearLayout llLock,
            @NonNull LinearLayout llShare, @NonNull LinearLayout llSpeedTop,
            @NonNull LinearLayout rightPanel, @NonNull RelativeLayout rlSpeed,
            @NonNull LinearLayout topRightPanel, @NonNull AdCountdownView tvAdLookDown,
            @NonNull TextView tvAdLookNum, @NonNull TextView tvAdLookTitle,
            @NonNull TextView tvCollect, @NonNull TextView tvLabel, @NonNull TextView tvLabel1,
            @NonNull TextView tvLabel2, @NonNull TextView tvLikes, @NonNull TextView tvShare,
            @NonNull TextView tvSpeedTop, @NonNull TextView tvTitle) {
        // The assignments follow the constructor's parameter order, and bind's call below must
        // match it argument by argument. Swapping two views of the same type would still compile
        // but bind them to the wrong fields.
        this.rootLayout = rootLayout;
        this.btnAdPromptBuy = btnAdPromptBuy;
        this.btnAdPromptWatch = btnAdPromptWatch;
        this.btnGoldBottom = btnGoldBottom;
        this.btnGoldTop = btnGoldTop;
        this.expandTextView = expandTextView;
        this.ivCollect = ivCollect;
        this.ivDownload = ivDownload;
        this.ivLikes = ivLikes;
        this.ivMoreTop = ivMoreTop;
        this.ivPlayPause = ivPlayPause;
        this.ivShare = ivShare;
        this.ivThumbnail = ivThumbnail;
        this.layoutInvite = layoutInvite;
        this.llAdLock = llAdLock;
        this.llAdPrompt = llAdPrompt;
        this.llBottomInfo = llBottomInfo;
        this.llDownload = llDownload;
        this.llLock = llLock;
        this.llShare = llShare;
        this.llSpeedTop = llSpeedTop;
        this.rightPanel = rightPanel;
        this.rlSpeed = rlSpeed;
        this.topRightPanel = topRightPanel;
        this.tvAdLookDown = tvAdLookDown;
        this.tvAdLookNum = tvAdLookNum;
        this.tvAdLookTitle = tvAdLookTitle;
        this.tvCollect = tvCollect;
        this.tvLabel = tvLabel;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLikes = tvLikes;
        this.tvShare = tvShare;
        this.tvSpeedTop = tvSpeedTop;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the RelativeLayout stored at construction, narrowing the ViewBinding return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout attributes get no container to build layout
     * params from, and the view stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ItemHomeCacheSinglePlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so this path never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCacheSinglePlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, so inflate returns the layout's own root rather
        // than the parent. A non-null parent still supplies layout params built from the root's
        // attributes.
        View root = inflater.inflate(R.layout.item_home_cache_single_player_detail, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // The view is attached before bind runs, so a failing bind leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the binding built from root. If a child id is missing, bind throws after the
        // view has already been inflated.
        return bind(root);
    }

    /**
     * Inflates nothing; it wraps an existing view tree built from this layout, checking the child
     * ids in the order of the lookups below.
     */
    @NonNull
    public static ItemHomeCacheSinglePlayerDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // The order of these lookups decides which id gets reported. If both btn_ad_prompt_buy
            // and tvTitle were absent, id would still hold btn_ad_prompt_buy at the break, and
            // only that name would appear in the exception.
            id = R.id.btn_ad_prompt_buy;
            // findChildViewById returns null when no child view carries the id. Its generic result
            // takes the type of the variable it is assigned to, so a view of the wrong class fails
            // with ClassCastException rather than returning null.
            Button btnAdPromptBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnAdPromptBuy == null) {
                break missingId;
            }

            id = R.id.btn_ad_prompt_watch;
            Button btnAdPromptWatch = ViewBindings.findChildViewById(rootView, id);
            if (btnAdPromptWatch == null) {
                break missingId;
            }

            id = R.id.btn_gold_bottom;
            Button btnGoldBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnGoldBottom == null) {
                break missingId;
            }

            id = R.id.btn_gold_top;
            Button btnGoldTop = ViewBindings.findChildViewById(rootView, id);
            if (btnGoldTop == null) {
                break missingId;
            }

            id = R.id.expandTextView1;
            ExpandableTextView2 expandTextView = ViewBindings.findChildViewById(rootView, id);
            if (expandTextView == null) {
                break missingId;
            }

            id = R.id.ivCollect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivLikes;
            ImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
            if (ivLikes == null) {
                break missingId;
            }

            id = R.id.ivMoreTop;
            ImageView ivMoreTop = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreTop == null) {
                break missingId;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.layout_invite;
            ShapeLinearLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
            if (layoutInvite == null) {
                break missingId;
            }

            id = R.id.ll_ad_lock;
            LinearLayout llAdLock = ViewBindings.findChildViewById(rootView, id);
            if (llAdLock == null) {
                break missingId;
            }

            id = R.id.ll_ad_prompt;
            LinearLayout llAdPrompt = ViewBindings.findChildViewById(rootView, id);
            if (llAdPrompt == null) {
                break missingId;
            }

            id = R.id.llBottomInfo;
            LinearLayout llBottomInfo = ViewBindings.findChildViewById(rootView, id);
            if (llBottomInfo == null) {
                break missingId;
            }

            id = R.id.ll_download;
            LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
            if (llDownload == null) {
                break missingId;
            }

            id = R.id.ll_lock;
            LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
            if (llLock == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.llSpeedTop;
            LinearLayout llSpeedTop = ViewBindings.findChildViewById(rootView, id);
            if (llSpeedTop == null) {
                break missingId;
            }

            id = R.id.rightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // Unlike the other containers, this one is a RelativeLayout. Changing its class in the
            // layout needs the matching type here and in the field.
            id = R.id.rlSpeed;
            RelativeLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
            if (rlSpeed == null) {
                break missingId;
            }

            id = R.id.topRightPanel;
            LinearLayout topRightPanel = ViewBindings.findChildViewById(rootView, id);
            if (topRightPanel == null) {
                break missingId;
            }

            id = R.id.tv_ad_look_down;
            AdCountdownView tvAdLookDown = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLookDown == null) {
                break missingId;
            }

            id = R.id.tv_ad_look_num;
            TextView tvAdLookNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLookNum == null) {
                break missingId;
            }

            id = R.id.tv_ad_look_title;
            TextView tvAdLookTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLookTitle == null) {
                break missingId;
            }

            id = R.id.tvCollect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_label1;
            TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_label2;
            TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel2 == null) {
                break missingId;
            }

            id = R.id.tvLikes;
            TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
            if (tvLikes == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvSpeedTop;
            TextView tvSpeedTop = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTop == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. The root is cast rather than looked up by
            // id, so a root of another class throws ClassCastException even when every child
            // exists.
            return new ItemHomeCacheSinglePlayerDetailBinding((RelativeLayout) rootView,
                    btnAdPromptBuy, btnAdPromptWatch, btnGoldBottom, btnGoldTop, expandTextView,
                    ivCollect, ivDownload, ivLikes, ivMoreTop, ivPlayPause, ivShare, ivThumbnail,
                    layoutInvite, llAdLock, llAdPrompt, llBottomInfo, llDownload, llLock, llShare,
                    llSpeedTop, rightPanel, rlSpeed, topRightPanel, tvAdLookDown, tvAdLookNum,
                    tvAdLookTitle, tvCollect, tvLabel, tvLabel1, tvLabel2, tvLikes, tvShare,
                    tvSpeedTop, tvTitle);
        }
        // The id is reported by its full resource name in package:type/entry form, for example
        // com.jalrilio.duanju:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id holds the first missing child. The message is the
        // result of SigL360.d(9305) with that resource name appended.
        throw new NullPointerException(SigL360.d(9305).concat(missingId));
    }
}
