// Stand-in for the Five ad SDK's ads' shared behaviour (stand-in helper, not an SDK class): a slot that keeps the listeners it is given.
package com.five_corp.ad;

abstract class FiveAdBase implements FiveAdInterface {
    private final String slotId;
    private FiveAdListener listener;
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;

    FiveAdBase(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public void setListener(FiveAdListener listener) {
        this.listener = listener;
    }

    @Override
    public FiveAdListener getListener() {
        return listener;
    }

    @Override
    public void setLoadListener(FiveAdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setViewEventListener(FiveAdViewEventListener listener) {
        this.viewEventListener = listener;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getFiveAdTag() {
        return null;
    }

    @Override
    public CreativeType getCreativeType() {
        return CreativeType.NOT_LOADED;
    }

    @Override
    public String getAdParameter() {
        return null;
    }
}
