/*
 * Gives typed access to the views of R.layout.mine_fragment: a LinearLayout root holding an image,
 * preview lists, setting bars, shape views and text views. inflate builds the tree and hands it to
 * bind. bind looks up every child by id in a fixed order inside one labeled block and fills the
 * constructor's parameters from those lookups. If any lookup returns null it stops at once and
 * throws, naming that id, so a binding either holds every view or is never created. Because the
 * fields are final and public, callers read them directly.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.hjq.widget.layout.SettingBar;

public final class MineFragmentBinding implements ViewBinding {
    
    /**
     * Same object that getRoot and getRootLayout return.
     */
    public final LinearLayout root;
    
    /**
     * Found under R.id.iv_mine_circle.
     */
    public final ImageView circleImage;
    
    /**
     * Found under R.id.ll_mine_collection_preview.
     */
    public final LinearLayout collectionPreviewLayout;
    
    /**
     * Found under R.id.ll_mine_history_preview.
     */
    public final LinearLayout historyPreviewLayout;
    
    /**
     * Found under R.id.ll_mine_login.
     */
    public final LinearLayout loginLayout;
    
    /**
     * Found under R.id.redDot.
     */
    public final FrameLayout redDot;
    
    /**
     * Found under R.id.rl_vip.
     */
    public final RelativeLayout vipLayout;
    
    /**
     * Found under R.id.rv_mine_collection_preview.
     */
    public final RecyclerView collectionPreviewList;
    
    /**
     * Found under R.id.rv_mine_history_preview.
     */
    public final RecyclerView historyPreviewList;
    
    /**
     * Found under R.id.sb_invite.
     */
    public final SettingBar inviteBar;
    
    /**
     * Found under R.id.sb_mine_charge.
     */
    public final SettingBar chargeBar;
    
    /**
     * Found under R.id.sb_mine_collection but typed as RelativeLayout rather than SettingBar.
     */
    public final RelativeLayout collectionBarLayout;
    
    /**
     * Found under R.id.sb_mine_download.
     */
    public final SettingBar downloadBar;
    
    /**
     * Found under R.id.sb_mine_language.
     */
    public final SettingBar languageBar;
    
    /**
     * Found under R.id.sb_mine_online.
     */
    public final SettingBar onlineBar;
    
    /**
     * Found under R.id.sb_mine_server.
     */
    public final SettingBar serverBar;
    
    /**
     * Found under R.id.sb_mine_setting.
     */
    public final SettingBar settingBar;
    
    /**
     * Found under R.id.sb_mine_task.
     */
    public final SettingBar taskBar;
    
    /**
     * Found under R.id.sb_mine_wallet.
     */
    public final SettingBar walletBar;
    
    /**
     * Found under R.id.sb_mine_watch, typed as RelativeLayout.
     */
    public final RelativeLayout watchLayout;
    
    /**
     * Found under R.id.shap_vip_top.
     */
    public final ShapeView vipTopShape;
    
    /**
     * Found under R.id.srl_joinvip.
     */
    public final ShapeRelativeLayout joinVipLayout;
    
    /**
     * Found under R.id.stv_join.
     */
    public final ShapeTextView joinButton;
    
    /**
     * Found under R.id.tv_1080.
     */
    public final TextView text1080;
    
    /**
     * Found under R.id.tv_ad_free_time.
     */
    public final TextView adFreeTimeText;
    
    /**
     * Found under R.id.tv_discount, typed as ShapeTextView instead of plain TextView.
     */
    public final ShapeTextView discountText;
    
    /**
     * Found under R.id.tv_download_num.
     */
    public final TextView downloadNumText;
    
    /**
     * Found under R.id.tv_first_look_time.
     */
    public final TextView firstLookTimeText;
    
    /**
     * Found under R.id.tv_free.
     */
    public final TextView freeText;
    
    /**
     * Found under R.id.tv_loginstate.
     */
    public final TextView loginStateText;
    
    /**
     * Found under R.id.tv_nickname.
     */
    public final TextView nicknameText;
    
    /**
     * Found under R.id.tv_points.
     */
    public final TextView pointsText;
    
    /**
     * Found under R.id.tv_validity.
     */
    public final TextView validityText;
    
    /**
     * Found under R.id.tv_viplook.
     */
    public final TextView vipLookText;
    
    /**
     * Parameter order must match the argument list in bind exactly; several neighbours share a
     * type (many SettingBar and TextView), so a swap would still compile yet wire the wrong views.
     */
    public MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView circleImage,
            @NonNull LinearLayout collectionPreviewLayout, @NonNull LinearLayout historyPreviewLayout,
            @NonNull LinearLayout loginLayout, @NonNull FrameLayout redDot,
            @NonNull RelativeLayout vipLayout, @NonNull RecyclerView collectionPreviewList,
            @NonNull RecyclerView historyPreviewList, @NonNull SettingBar inviteBar,
            @NonNull SettingBar chargeBar, @NonNull RelativeLayout collectionBarLayout,
            @NonNull SettingBar downloadBar, @NonNull SettingBar languageBar,
            @NonNull SettingBar onlineBar, @NonNull SettingBar serverBar, @NonNull SettingBar settingBar,
            @NonNull SettingBar taskBar, @NonNull SettingBar walletBar,
            @NonNull RelativeLayout watchLayout, @NonNull ShapeView vipTopShape,
            @NonNull ShapeRelativeLayout joinVipLayout, @NonNull ShapeTextView joinButton,
            @NonNull TextView text1080, @NonNull TextView adFreeTimeText,
            @NonNull ShapeTextView discountText, @NonNull TextView downloadNumText,
            @NonNull TextView firstLookTimeText, @NonNull TextView freeText,
            @NonNull TextView loginStateText, @NonNull TextView nicknameText,
            @NonNull TextView pointsText, @NonNull TextView validityText,
            @NonNull TextView vipLookText) {
        this.root = rootView;
        this.circleImage = circleImage;
        this.collectionPreviewLayout = collectionPreviewLayout;
        this.historyPreviewLayout = historyPreviewLayout;
        this.loginLayout = loginLayout;
        this.redDot = redDot;
        this.vipLayout = vipLayout;
        this.collectionPreviewList = collectionPreviewList;
        this.historyPreviewList = historyPreviewList;
        this.inviteBar = inviteBar;
        this.chargeBar = chargeBar;
        this.collectionBarLayout = collectionBarLayout;
        this.downloadBar = downloadBar;
        this.languageBar = languageBar;
        this.onlineBar = onlineBar;
        this.serverBar = serverBar;
        this.settingBar = settingBar;
        this.taskBar = taskBar;
        this.walletBar = walletBar;
        this.watchLayout = watchLayout;
        this.vipTopShape = vipTopShape;
        this.joinVipLayout = joinVipLayout;
        this.joinButton = joinButton;
        this.text1080 = text1080;
        this.adFreeTimeText = adFreeTimeText;
        this.discountText = discountText;
        this.downloadNumText = downloadNumText;
        this.firstLookTimeText = firstLookTimeText;
        this.freeText = freeText;
        this.loginStateText = loginStateText;
        this.nicknameText = nicknameText;
        this.pointsText = pointsText;
        this.validityText = validityText;
        this.vipLookText = vipLookText;
    }

    /**
     * Returns the root already typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true a non-null parent is required, because the view is attached by
        // addView after inflation rather than by the inflater.
        View root = inflater.inflate(R.layout.mine_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before its lookup and breaks on null, so after the block id names the
        // first missing view in this order; e.g. if both R.id.tv_points and R.id.tv_validity are
        // absent, the message names tv_points.
        missingId: {
            id = R.id.iv_mine_circle;
            // findChildViewById is generic, so its result is cast to the local's declared type; a
            // view of another class under this id fails with ClassCastException, not the
            // NullPointerException below.
            ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
            if (circleImage == null) {
                break missingId;
            }
            id = R.id.ll_mine_collection_preview;
            LinearLayout collectionPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionPreviewLayout == null) {
                break missingId;
            }
            id = R.id.ll_mine_history_preview;
            LinearLayout historyPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyPreviewLayout == null) {
                break missingId;
            }
            id = R.id.ll_mine_login;
            LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }
            id = R.id.redDot;
            FrameLayout redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }
            id = R.id.rl_vip;
            RelativeLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipLayout == null) {
                break missingId;
            }
            id = R.id.rv_mine_collection_preview;
            RecyclerView collectionPreviewList = ViewBindings.findChildViewById(rootView, id);
            if (collectionPreviewList == null) {
                break missingId;
            }
            id = R.id.rv_mine_history_preview;
            RecyclerView historyPreviewList = ViewBindings.findChildViewById(rootView, id);
            if (historyPreviewList == null) {
                break missingId;
            }
            id = R.id.sb_invite;
            SettingBar inviteBar = ViewBindings.findChildViewById(rootView, id);
            if (inviteBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_charge;
            SettingBar chargeBar = ViewBindings.findChildViewById(rootView, id);
            if (chargeBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_collection;
            // This lookup expects a RelativeLayout, so the layout must place that class under
            // R.id.sb_mine_collection.
            RelativeLayout collectionBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionBarLayout == null) {
                break missingId;
            }
            id = R.id.sb_mine_download;
            SettingBar downloadBar = ViewBindings.findChildViewById(rootView, id);
            if (downloadBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_language;
            SettingBar languageBar = ViewBindings.findChildViewById(rootView, id);
            if (languageBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_online;
            SettingBar onlineBar = ViewBindings.findChildViewById(rootView, id);
            if (onlineBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_server;
            SettingBar serverBar = ViewBindings.findChildViewById(rootView, id);
            if (serverBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_setting;
            SettingBar settingBar = ViewBindings.findChildViewById(rootView, id);
            if (settingBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_task;
            SettingBar taskBar = ViewBindings.findChildViewById(rootView, id);
            if (taskBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_wallet;
            SettingBar walletBar = ViewBindings.findChildViewById(rootView, id);
            if (walletBar == null) {
                break missingId;
            }
            id = R.id.sb_mine_watch;
            RelativeLayout watchLayout = ViewBindings.findChildViewById(rootView, id);
            if (watchLayout == null) {
                break missingId;
            }
            id = R.id.shap_vip_top;
            ShapeView vipTopShape = ViewBindings.findChildViewById(rootView, id);
            if (vipTopShape == null) {
                break missingId;
            }
            id = R.id.srl_joinvip;
            ShapeRelativeLayout joinVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (joinVipLayout == null) {
                break missingId;
            }
            id = R.id.stv_join;
            ShapeTextView joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }
            id = R.id.tv_1080;
            TextView text1080 = ViewBindings.findChildViewById(rootView, id);
            if (text1080 == null) {
                break missingId;
            }
            id = R.id.tv_ad_free_time;
            TextView adFreeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (adFreeTimeText == null) {
                break missingId;
            }
            id = R.id.tv_discount;
            // Expects a ShapeTextView under R.id.tv_discount; a plain TextView there would fail
            // the cast.
            ShapeTextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }
            id = R.id.tv_download_num;
            TextView downloadNumText = ViewBindings.findChildViewById(rootView, id);
            if (downloadNumText == null) {
                break missingId;
            }
            id = R.id.tv_first_look_time;
            TextView firstLookTimeText = ViewBindings.findChildViewById(rootView, id);
            if (firstLookTimeText == null) {
                break missingId;
            }
            id = R.id.tv_free;
            TextView freeText = ViewBindings.findChildViewById(rootView, id);
            if (freeText == null) {
                break missingId;
            }
            id = R.id.tv_loginstate;
            TextView loginStateText = ViewBindings.findChildViewById(rootView, id);
            if (loginStateText == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }
            id = R.id.tv_points;
            TextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }
            id = R.id.tv_validity;
            TextView validityText = ViewBindings.findChildViewById(rootView, id);
            if (validityText == null) {
                break missingId;
            }
            id = R.id.tv_viplook;
            TextView vipLookText = ViewBindings.findChildViewById(rootView, id);
            if (vipLookText == null) {
                break missingId;
            }
            // Reached only when every lookup above is non-null; throws ClassCastException when the
            // root is not a LinearLayout.
            return new MineFragmentBinding((LinearLayout) rootView, circleImage, collectionPreviewLayout,
                    historyPreviewLayout, loginLayout, redDot, vipLayout, collectionPreviewList,
                    historyPreviewList, inviteBar, chargeBar, collectionBarLayout, downloadBar,
                    languageBar, onlineBar, serverBar, settingBar, taskBar, walletBar, watchLayout,
                    vipTopShape, joinVipLayout, joinButton, text1080, adFreeTimeText, discountText,
                    downloadNumText, firstLookTimeText, freeText, loginStateText, nicknameText,
                    pointsText, validityText, vipLookText);
        }
        // The text from StringDecoder.decode(9305) is followed by the full resource name of the id
        // left by the last break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
