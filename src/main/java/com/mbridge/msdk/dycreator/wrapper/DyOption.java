package com.mbridge.msdk.dycreator.wrapper;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

/**
 * What DynamicViewCreator builds a view from: the campaign, the folders the template files were unpacked to, the ad
 * format, the orientation and the template type. Made through its Builder.
 */
public class DyOption {
    private CampaignEx campaignEx;
    private List<String> fileDirs;
    private DyAdType dyAdType;
    private int orientation;
    private int templateType;

    public List<String> getFileDirs() {
        return fileDirs;
    }

    public static class Builder {
        private final DyOption option = new DyOption();

        public Builder campaignEx(CampaignEx campaignEx) {
            option.campaignEx = campaignEx;
            return this;
        }

        public Builder fileDirs(List<String> fileDirs) {
            option.fileDirs = fileDirs;
            return this;
        }

        public Builder dyAdType(DyAdType dyAdType) {
            option.dyAdType = dyAdType;
            return this;
        }

        public Builder orientation(int orientation) {
            option.orientation = orientation;
            return this;
        }

        public Builder templateType(int templateType) {
            option.templateType = templateType;
            return this;
        }

        public DyOption build() {
            return option;
        }
    }
}
