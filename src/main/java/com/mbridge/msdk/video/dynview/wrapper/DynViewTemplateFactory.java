/*
 * Builds the DynViewParams for five kinds of dynamic template, each with its own fixed viewType
 * (4, 1, 3, 5 or 2). Each method pulls template ids, URLs, unit settings and orientation from
 * CampaignEx and the device helpers, and passes them to the DynViewParams builder. Four of the
 * methods also resolve a template URL through TemplateResourceUtils and list its files under a
 * download path made from a decoded prefix plus ids and orientation. Each method returns null for
 * null campaign input, and also after logging the message of any exception thrown while building.
 * The class holds no state, so calls do not affect one another.
 */
package com.mbridge.msdk.video.dynview.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.FileUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.TemplateResourceUtils;
import com.mbridge.msdk.video.dynview.DynViewParams;
import com.mbridge.msdk.video.dynview.util.DynViewUtil;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class responsible for creating DynViewParams from different sources
 * based on campaign data and layout types.
 */
public class DynViewTemplateFactory {

    /**
     * Creates a DynViewParams for the EndCard layout mode.
     *
     * @param context    Application context
     * @param campaignEx Campaign data
     * @param adtype     Advertisement type identifier
     * @param unitId     Ad unit identifier
     * @return DynViewParams object configured for EndCard layout
     */
    public DynViewParams createTemplateFromCampaign(Context context, CampaignEx campaignEx, int adtype, String unitId) {
        // With no campaign there is no end-card data to read, so this returns null before any
        // work.
        if (campaignEx == null) return null;
        //解析模板，获取最终的tempCode；
        String tempCode = "";
        String downloadPath = StringDecoder.decode(15815);
        List<String> extPathList = null;
        int endcardClickType = 0;
        try {
            long templateId = campaignEx.getEcTemplateId();
            int orientation = DeviceUtils2.getOrientation(context);
            String endcardUrl = campaignEx.getendcard_url();

            // The click type is an int read from the end-card URL by DensityUtils.getIntParam,
            // with 1 passed as the fallback argument.
            endcardClickType = DensityUtils.getIntParam(endcardUrl, StringDecoder.decode(15814), 1);
            // Id 1302 gets a code built from a decoded prefix plus the id, and a path that adds
            // unit id, orientation, a decoded string and the id. Other ids get a fixed code for
            // each orientation. For example, unit "u" with orientation 2 appends "u2" to the path.
            if (templateId == 1302) {
                if (orientation == 1) {
                    tempCode = StringDecoder.decode(15816) + templateId;
                } else {
                    tempCode = StringDecoder.decode(15817) + templateId;
                }
                extPathList = new ArrayList<>();
                downloadPath += (unitId + orientation + StringDecoder.decode(638) + templateId);
            } else {
                if (orientation == 1) {
                    tempCode = StringDecoder.decode(15818);
                } else {
                    tempCode = StringDecoder.decode(15819);
                }
                downloadPath += (unitId + orientation);
                extPathList = new ArrayList<>();
            }

            // Without an end-card URL, the file list stays the empty list made above; with one, it
            // becomes whatever getFileDirs returns.
            if (!TextUtils.isEmpty(campaignEx.getendcard_url())) {
                extPathList = FileUtils2.getFileDirs(TemplateResourceUtils.resolve(2, adtype + "", campaignEx.getendcard_url()), downloadPath);
            }

            // The builder's templateId receives adtype, not the campaign's end-card template id,
            // and orientation is read from the device a second time.
            return DynViewParams.builder()
                    .templateCode(tempCode)
                    .viewType(4)
                    .context(context)
                    .orientation(DeviceUtils2.getOrientation(context))
                    .fileDirs(extPathList)
                    .dynamicTempCode(campaignEx.getDynamicTempCode())
                    .templateId(adtype)
                    .unitId(unitId)
                    .endCardClickType(endcardClickType)
                    .build();

        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(15820), e.getMessage());
        }

        return null;
    }

    /**
     * Creates a DynViewParams for the List layout mode.
     *
     * @param activity     Activity context
     * @param campaignExes List of campaign data
     * @return DynViewParams object configured for List layout
     */
    public DynViewParams createTemplateFromList(Context activity, List<CampaignEx> campaignExes) {
        // A null list gives null, but an empty list still builds params with the starting values:
        // campaignTemplate 1, tempId 0 and an empty file list.
        if (campaignExes == null) return null;
        //解析模板，获取最终的tempCode；
        String tempCode = StringDecoder.decode(15821);
        String downloadPath = StringDecoder.decode(15815);
        int campaignTemplate = 1;
        int tempId = 0;
        List<String> extPathList = null;
        int tempCodeForReward = 0;
        try {
            // Screen size comes from the SDK controller's context, not the activity that is passed
            // in.
            float currentWidth = DeviceUtils2.getScreenWidth(SdkController.getInstance().getContext());
            float currentHeight = DeviceUtils2.getScreenHeight(SdkController.getInstance().getContext());

            extPathList = new ArrayList<>();
            String tempUrl = "";
            // Only the first campaign's template data is read; the whole list is still passed on
            // to the builder.
            if (campaignExes.size() > 0 && campaignExes.get(0) != null) {
                campaignTemplate = DynViewUtil.getTemplateType(campaignExes.get(0));
                tempId = campaignExes.get(0).getMof_tplid();
                tempUrl = campaignExes.get(0).getMof_template_url();
                tempCodeForReward = campaignExes.get(0).getDynamicTempCode();
            }
            // Files are listed only when there is both a non-zero template id and a non-empty URL.
            // The path is the prefix, the id, a decoded string and the template type.
            if (tempId != 0 && !TextUtils.isEmpty(tempUrl)) {
                extPathList = FileUtils2.getFileDirs(TemplateResourceUtils.resolve(0, tempId + "", tempUrl),
                        downloadPath + tempId + StringDecoder.decode(638) + campaignTemplate);
            }

            // Type 2 always takes the second code. Any other value besides 1 takes it only when
            // DynViewUtil.isLandscape is true, and is then set to 2; otherwise it becomes 1 with
            // the first code. So the orientation passed on is always 1 or 2.
            if (campaignTemplate != 1) {
                if (campaignTemplate == 2) {
                    tempCode = StringDecoder.decode(15822);
                } else if (DynViewUtil.isLandscape(activity)) {
                    tempCode = StringDecoder.decode(15822);
                    campaignTemplate = 2;
                } else {
                    campaignTemplate = 1;
                }
            }

            return DynViewParams.builder()
                    .context(activity)
                    .templateCode(tempCode)
                    .viewType(1)
                    .height(currentHeight)
                    .width(currentWidth)
                    .campaigns(campaignExes)
                    .orientation(campaignTemplate)
                    .fileDirs(extPathList)
                    .dynamicTempCode(tempCodeForReward)
                    .templateId(tempId)
                    .build();

        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(15820), e.getMessage());
        }

        return null;
    }

    /**
     * Creates a DynViewParams for a single campaign shown in the given view.
     *
     * @param view       View the template belongs to
     * @param campaignEx Campaign data
     * @return DynViewParams object configured for the view
     */
    public DynViewParams createTemplateForView(View view, CampaignEx campaignEx) {
        // A null view throws inside the try below, where it is caught and logged, so that case
        // also returns null.
        if (campaignEx == null) return null;

        try {
            String tempCodeStr = StringDecoder.decode(15823);
            String currentUnitId = campaignEx.getCampaignUnitId();
            int closeType = 0;
            // Unit settings are looked up by app id and the campaign's unit id, and closeType
            // stays 0 when none are found.
            VideoUnitSetting videoUnitSetting = VideoSettingManager
                    .getInstance()
                    .getUnitSetting(SdkController.getInstance().getAppId(), currentUnitId, false);

            if (videoUnitSetting != null) {
                closeType = videoUnitSetting.getCloseType();
            }

            // The builder takes a list, so the single campaign is wrapped in a one-element list.
            List<CampaignEx> listEx = new ArrayList<>();
            listEx.add(campaignEx);

            return DynViewParams.builder().templateCode(tempCodeStr)
                    .viewType(3)
                    .campaigns(listEx)
                    .context(view.getContext())
                    .view(view)
                    .closeType(closeType)
                    .orientation(DeviceUtils2.getOrientation(view.getContext()))
                    .build();

        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(15820), e.getMessage());
        }

        return null;
    }

    /**
     * Creates a simple list template.
     *
     * @param activity     Activity context
     * @param campaignExes List of campaign data
     * @return DynViewParams object configured for simple List layout
     */
    public DynViewParams createListTemplate(Context activity, List<CampaignEx> campaignExes) {
        // Unlike createTemplateFromList, an empty list also returns null here, which makes the
        // get(0) calls below safe to run.
        if (campaignExes == null || campaignExes.size() == 0) return null;

        try {
            float currentWidth = DeviceUtils2.getScreenWidth(SdkController.getInstance().getContext());
            float currentHeight = DeviceUtils2.getScreenHeight(SdkController.getInstance().getContext());
            String downloadPath = StringDecoder.decode(15815);
            List<String> extPathList = new ArrayList<>();
            int tempCodeForReward = campaignExes.get(0).getDynamicTempCode();
            int tempId = campaignExes.get(0).getMof_tplid();
            // The device orientation is used directly. It feeds both the download path and the
            // code choice: 1 keeps the first code, and any other value picks the second.
            int campaignTemplate = DeviceUtils2.getOrientation(activity);
            String tempUrl = campaignExes.get(0).getMof_template_url();
            if (tempId != 0 && !TextUtils.isEmpty(tempUrl)) {
                extPathList = FileUtils2.getFileDirs(TemplateResourceUtils.resolve(0, tempId + "", tempUrl),
                        downloadPath + tempId + StringDecoder.decode(638) + campaignTemplate);
            }

            String tempCode = StringDecoder.decode(15824);
            if (campaignTemplate != 1) {
                tempCode = StringDecoder.decode(15825);
            }

            return DynViewParams.builder()
                    .templateCode(tempCode)
                    .viewType(5)
                    .context(activity)
                    .height(currentHeight)
                    .width(currentWidth)
                    .campaigns(campaignExes)
                    .orientation(campaignTemplate)
                    .fileDirs(extPathList)
                    .dynamicTempCode(tempCodeForReward)
                    .templateId(tempId)
                    .build();

        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(15820), e.getMessage());
        }

        return null;
    }

    /**
     * Creates a DynViewParams for the Reward layout mode.
     *
     * @param mSplashContainer Parent view where the reward template will be added
     * @param campaignExes     Campaign data
     * @return DynViewParams object configured for Reward layout
     */
    public DynViewParams createRewardTemplate(View mSplashContainer, CampaignEx campaignExes) {
        // With no campaign there is nothing to read, so this returns null before any work.
        if (campaignExes == null) return null;

        try {
            String downloadPath = StringDecoder.decode(15815);
            String tempCodeStr = StringDecoder.decode(15826);
            List<String> extPathList = new ArrayList<>();
            String rewardTemplateUrl = "";
            int rewardTemplateId = 0;
            String currentUnitId = campaignExes.getCampaignUnitId();
            // Without a reward template mode, the id stays 0 and the URL stays empty. That picks
            // the fixed code below, leaves the file list empty, and gives adSessionId its
            // fallback.
            if (campaignExes.getRewardTemplateMode() != null) {
                rewardTemplateId = campaignExes.getRewardTemplateMode().getTemplateId();
                rewardTemplateUrl = campaignExes.getRewardTemplateMode().getUrl();
            }

            // The session value is an int read from the reward template URL, with -5 passed as the
            // fallback argument.
            int adSessionId = DensityUtils.getIntParam(rewardTemplateUrl, StringDecoder.decode(15827), -5);

            // For example, ids 0, 102 and 202 all map to one fixed decoded code, while an id such
            // as 305 gives the decoded prefix followed by "305".
            if (rewardTemplateId == 0 || rewardTemplateId == 102 || rewardTemplateId == 202) {
                tempCodeStr = StringDecoder.decode(15828);
            } else {
                tempCodeStr = tempCodeStr + rewardTemplateId;
            }

            // Unlike the other methods, this download path is just the prefix plus the template
            // id, with no unit id or orientation.
            if (!TextUtils.isEmpty(rewardTemplateUrl)) {
                extPathList = FileUtils2.getFileDirs(TemplateResourceUtils.resolve(1, rewardTemplateId + "", rewardTemplateUrl),
                        downloadPath + rewardTemplateId);
            }

            // Both the flag and the reward value come from the reward template URL through
            // DynViewUtil and go straight into the builder.
            boolean hasFlag = DynViewUtil.hasQueryFlag(rewardTemplateUrl);
            String rewardVal = DynViewUtil.getQueryParam(rewardTemplateUrl, StringDecoder.decode(15829));

            int closeType = 0;
            // Reads closeType the same way as createTemplateForView, keeping 0 when the unit has
            // no settings.
            VideoUnitSetting videoUnitSetting = VideoSettingManager
                    .getInstance()
                    .getUnitSetting(SdkController.getInstance().getAppId(), currentUnitId, false);

            if (videoUnitSetting != null) {
                closeType = videoUnitSetting.getCloseType();
            }

            List<CampaignEx> listEx = new ArrayList<>();
            listEx.add(campaignExes);

            // mSplashContainer must be non-null for its context to be read; a null container
            // throws here, and the catch below turns that into a null result.
            return DynViewParams.builder().templateCode(tempCodeStr)
                    .viewType(2)
                    .campaigns(listEx)
                    .context(mSplashContainer.getContext())
                    .view(mSplashContainer)
                    .closeType(closeType)
                    .adSessionId(adSessionId)
                    .orientation(DeviceUtils2.getOrientation(mSplashContainer.getContext()))
                    .templateId(rewardTemplateId)
                    .queryFlagEnabled(hasFlag)
                    .rewardValue(rewardVal)
                    .fileDirs(extPathList)
                    .dynamicTempCode(campaignExes.getDynamicTempCode())
                    .build();

        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(15820), e.getMessage());
        }

        return null;
    }
}
