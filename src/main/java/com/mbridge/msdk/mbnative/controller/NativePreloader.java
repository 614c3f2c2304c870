package com.mbridge.msdk.mbnative.controller;

import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbnative.service.net.NativeRequestHandler;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;
import java.util.Map;

/** Loads a native unit's campaigns ahead of its first ad request and keeps them in the campaign store. */
public class NativePreloader {
    public void preload(Map<String, Object> properties, int adNum) {
        final String unitId = properties == null ? null : (String) properties.get(MBridgeConstans.PROPERTIES_UNIT_ID);
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        NativeController.request(SdkController.getInstance().getContext(), unitId,
                adNum > 0 ? adNum : NativeController.adNum(properties), new NativeRequestHandler() {
            @Override
            public void onFramesLoaded(List<Frame> list) {
                for (Frame frame : list) {
                    store(unitId, frame.getCampaigns());
                }
            }

            @Override
            public void onCampaignLoaded(List<NetworkTrackEntry> list, CampaignUnit unit) {
                store(unitId, unit.getAds());
            }

            @Override
            public void onRequestFailed(int code, String msg) {
                LogUtil2.e("NativePreloader", unitId + ": " + msg);
            }
        });
    }

    private static void store(String unitId, List<CampaignEx> campaigns) {
        CampaignDao dao = CampaignDao.getInstance(CampaignDbHelper.getInstance(SdkController.getInstance().getContext()));
        if (dao != null) {
            dao.insert(unitId, campaigns);
        }
    }
}
