/*
 * Moves reward-video launch and restore state between an Intent, a saved-instance Bundle and a
 * RewardContext. putLaunchExtras registers the ad list with the AdMaterialManager singleton and
 * puts the returned id, the screen rotation and the land-page flag into the launch Intent.
 * getMaterialFromIntent later resolves the ad model, first from the Intent's material id and then
 * from the id saved in a Bundle. restoreState reads Intent extras and then Bundle values, so
 * Bundle values win for the fields both set. saveState and saveIntentState write the id and flags
 * back under the same decoded keys.
 */
package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdMaterialManager;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.restore.state.SavedStateHandler;

import java.util.Objects;

/**
 * 激励视频 Intent 和状态辅助工具
 */
public class RewardIntentHelper {

    /**
     * 从 Intent 或 Bundle 中提取广告模型
     */
    public static AdModel getMaterialFromIntent(Intent intent, Bundle savedInstanceState, SavedStateHandler touchHandler) {
        // The Intent's material id gives the first candidate model; if no ad list is registered
        // for it, the model stays null.
        String materialId = AdMaterialManager.getMaterialId(intent);
        AdList adList = AdMaterialManager.getInstance().getAdList(materialId);
        AdModel adModel = null;
        if (adList != null) {
            adModel = adList.getAdModel();
        }
        if (touchHandler != null) {
            touchHandler.restore(savedInstanceState);
        }
        AdMaterialManager adMaterial = AdMaterialManager.getInstance();
        adMaterial.refresh();
        // When a Bundle exists, its saved id replaces the Intent-derived model even if that lookup
        // returns null; a missing key passes -1 to getAdModel. If the read throws, the error is
        // logged and the earlier model is kept.
        if (savedInstanceState != null) {
            try {
                int id = savedInstanceState.getInt(StringDecoder.decode(8793), -1);
                adModel = AdMaterialManager.getInstance().getAdModel(id);
                Objects.toString(adModel);
            } catch (Throwable th) {
                LogUtils2.error(StringDecoder.decode(99273), "", th);
            }
        }
        if (adModel != null) {
            // Only a resolved model gets its show source re-set, with its current source and the
            // second argument 7.
            adModel.setShowSource(adModel.getShowSource(), 7);
        }
        return adModel;
    }

    /**
     * 将启动上下文中的额外参数放入 Intent
     */
    public static void putLaunchExtras(Intent intent, Activity activity, boolean isLandPage, AdList adList, String callAdInfo) {
        // Rotation defaults to 0. Without an Activity the launch comes from a non-activity
        // context, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
        int orientation = 0;
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            try {
                WindowManager wm = activity.getWindowManager();
                Display display = wm.getDefaultDisplay();
                // getRotation returns one of the Surface.ROTATION_* values 0 to 3. For example,
                // ROTATION_270 gives 3, which readIntentExtras turns into reverseRotation = true.
                orientation = display.getRotation();
            } catch (Exception e) {
                LogUtils2.error(StringDecoder.decode(99273), "", e);
                orientation = 0;
            }
        }
        intent.putExtra(StringDecoder.decode(72901), orientation);
        intent.putExtra(StringDecoder.decode(99274), isLandPage);
        AdMaterialManager adMaterial = AdMaterialManager.getInstance();
        adMaterial.refresh();
        // putAdList registers the list and returns the id that is stored in the Intent here and
        // saved into the Bundle by saveState under the same key.
        int adModelId = AdMaterialManager.getInstance().putAdList(adList);
        intent.putExtra(StringDecoder.decode(8793), adModelId);
        intent.putExtra(StringDecoder.decode(13710), callAdInfo);
    }

    /**
     * 从 Intent 中读取 Intent 相关的额外参数
     */
    public static void readIntentExtras(Intent intent, RewardContext rewardContext) {
        if (intent == null) {
            return;
        }
        // Missing extras fall back to false for the land page and 0 for the rotation.
        rewardContext.videoState.setLandPage(intent.getBooleanExtra(StringDecoder.decode(99274), false));
        rewardContext.callbackInfo = intent.getStringExtra(StringDecoder.decode(99275));
        int orientation = intent.getIntExtra(StringDecoder.decode(72901), 0);
        // 3 为屏幕旋转 270 度
        rewardContext.reverseRotation = orientation == 3;
    }

    /**
     * 从 Bundle 中读取数据相关的额外参数
     */
    public static void readBundleExtras(Bundle savedInstanceState, RewardContext rewardContext) {
        if (savedInstanceState == null) {
            return;
        }
        // This runs after readIntentExtras in restoreState, so it overwrites callbackInfo and the
        // land-page flag; callbackInfo becomes null if the key is absent.
        rewardContext.callbackInfo = savedInstanceState.getString(StringDecoder.decode(99275));
        rewardContext.videoState.setLandPage(savedInstanceState.getBoolean(StringDecoder.decode(99274), false));
        rewardContext.rewardSent = savedInstanceState.getBoolean(StringDecoder.decode(91292));
        // Only a positive saved position is applied; 0 or a missing key leaves the video state's
        // current position unchanged.
        if (savedInstanceState.getLong(StringDecoder.decode(99276)) > 0) {
            rewardContext.videoState.setPlayPosition(savedInstanceState.getLong(StringDecoder.decode(99276), 0L));
        }
        rewardContext.setSkipped(savedInstanceState.getBoolean(StringDecoder.decode(99277)));
    }

    /**
     * 统一恢复状态的方法：先读 Intent 再读 Bundle
     */
    public static void restoreState(RewardContext rewardContext, Intent intent, Bundle savedInstanceState) {
        // The order matters: Bundle values from a recreated Activity must override the original
        // launch extras.
        readIntentExtras(intent, rewardContext);
        readBundleExtras(savedInstanceState, rewardContext);
    }

    /**
     * 将当前状态保存到 Bundle，用于重建时恢复
     */
    public static void saveState(RewardContext rewardContext, Bundle savedInstanceState, int adModelId) {
        // With no Bundle nothing is saved; a failed put is logged rather than thrown.
        if (savedInstanceState == null) {
            return;
        }
        try {
            savedInstanceState.putInt(StringDecoder.decode(8793), adModelId);
            savedInstanceState.putString(StringDecoder.decode(99275), rewardContext.callbackInfo);
            savedInstanceState.putBoolean(StringDecoder.decode(99274), rewardContext.videoState.isLandPage());
            savedInstanceState.putLong(StringDecoder.decode(99276), rewardContext.videoState.getPlayPosition());
            savedInstanceState.putBoolean(StringDecoder.decode(91292), rewardContext.rewardSent);
            savedInstanceState.putBoolean(StringDecoder.decode(99277), rewardContext.skipped);
        } catch (Throwable th) {
            LogUtils2.error(StringDecoder.decode(99273), StringDecoder.decode(72116), th);
        }
    }

    /**
     * Copies the ad id and the Intent's callback and land-page extras into the Bundle without
     * needing a RewardContext. It returns early when the Bundle or the model is null; the model is
     * only checked for null. With a null Intent, only the id is written.
     */
    public static void saveIntentState(AdModel adModel, Intent intent, Bundle savedInstanceState, int adModelId) {
        final String IS_RESTORE_KEY = StringDecoder.decode(99274);
        final String CALL_BACK_KEY = StringDecoder.decode(99275);
        if (savedInstanceState == null || adModel == null) {
            return;
        }
        try {
            savedInstanceState.putInt(StringDecoder.decode(8793), adModelId);
            if (intent != null){
                savedInstanceState.putString(CALL_BACK_KEY, intent.getStringExtra(CALL_BACK_KEY));
                savedInstanceState.putBoolean(IS_RESTORE_KEY, intent.getBooleanExtra(IS_RESTORE_KEY, false));
            }
        } catch (Throwable th) {
            LogUtils2.error(StringDecoder.decode(99273), StringDecoder.decode(72116), th);
        }
    }
}
