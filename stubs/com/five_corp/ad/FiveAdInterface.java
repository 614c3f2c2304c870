// Stand-in for the Five ad SDK's ad interface (not served).
package com.five_corp.ad;

public interface FiveAdInterface {
    void setListener(FiveAdListener listener);

    FiveAdListener getListener();

    void setLoadListener(FiveAdLoadListener listener);

    void setViewEventListener(FiveAdViewEventListener listener);

    String getSlotId();

    String getFiveAdTag();

    CreativeType getCreativeType();

    String getAdParameter();
}
