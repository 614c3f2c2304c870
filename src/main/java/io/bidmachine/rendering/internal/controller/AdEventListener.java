package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.model.BrokenCreativeEvent;
import io.bidmachine.rendering.model.PrivacySheetParams;

/** Hears what the shown phase does. */
public interface AdEventListener {

    void onFinished();

    void onResumed();

    void onCompleted();

    void onClicked();

    void onImpression();

    void onClose();

    void onMuted();

    void onPrivacySheet(PrivacySheetParams privacySheetParams);

    void onBrokenCreative(BrokenCreativeEvent brokenCreativeEvent);
}
