package com.mbridge.msdk.video.dynview;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

/**
 * What a dynamic view (end card, list, reward or single-view template) is built from: its template code and id, the kind
 * of view, the campaigns it shows, its size and orientation, the template files it was downloaded to and its settings.
 * Made by DynViewTemplateFactory through builder().
 */
public class DynViewParams {
    private String templateCode;
    private int viewType;
    private Context context;
    private View view;
    private int orientation;
    private float width;
    private float height;
    private List<CampaignEx> campaigns;
    private List<String> fileDirs;
    private int dynamicTempCode;
    private int templateId;
    private String unitId;
    private int endCardClickType;
    private int closeType;
    private int adSessionId;
    private boolean queryFlagEnabled;
    private String rewardValue;

    public static Builder builder() {
        return new Builder();
    }

    public Context getContext() {
        return context;
    }

    /** The packaged layout's name: the template code the factory builds from the layout prefix and template id. */
    public String getLayoutName() {
        return templateCode;
    }

    public List<String> getFileDirs() {
        return fileDirs;
    }

    /** The template's type: the kind of view the factory set (viewType). */
    public int getTemplateType() {
        return viewType;
    }

    public List<CampaignEx> getCampaigns() {
        return campaigns;
    }

    public int getOrientation() {
        return orientation;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The view the template is shown in (DynViewStyler styles it beside the template). */
    public View getView() {
        return view;
    }

    public int getTemplateId() {
        return templateId;
    }

    public static class Builder {
        private final DynViewParams params = new DynViewParams();

        public Builder templateCode(String templateCode) {
            params.templateCode = templateCode;
            return this;
        }

        public Builder viewType(int viewType) {
            params.viewType = viewType;
            return this;
        }

        public Builder context(Context context) {
            params.context = context;
            return this;
        }

        public Builder view(View view) {
            params.view = view;
            return this;
        }

        public Builder orientation(int orientation) {
            params.orientation = orientation;
            return this;
        }

        public Builder width(float width) {
            params.width = width;
            return this;
        }

        public Builder height(float height) {
            params.height = height;
            return this;
        }

        public Builder campaigns(List<CampaignEx> campaigns) {
            params.campaigns = campaigns;
            return this;
        }

        public Builder fileDirs(List<String> fileDirs) {
            params.fileDirs = fileDirs;
            return this;
        }

        public Builder dynamicTempCode(int dynamicTempCode) {
            params.dynamicTempCode = dynamicTempCode;
            return this;
        }

        public Builder templateId(int templateId) {
            params.templateId = templateId;
            return this;
        }

        public Builder unitId(String unitId) {
            params.unitId = unitId;
            return this;
        }

        public Builder endCardClickType(int endCardClickType) {
            params.endCardClickType = endCardClickType;
            return this;
        }

        public Builder closeType(int closeType) {
            params.closeType = closeType;
            return this;
        }

        public Builder adSessionId(int adSessionId) {
            params.adSessionId = adSessionId;
            return this;
        }

        public Builder queryFlagEnabled(boolean queryFlagEnabled) {
            params.queryFlagEnabled = queryFlagEnabled;
            return this;
        }

        public Builder rewardValue(String rewardValue) {
            params.rewardValue = rewardValue;
            return this;
        }

        public DynViewParams build() {
            return params;
        }
    }
}
