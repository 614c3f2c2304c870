package com.mbridge.msdk.video.signal;

/** What the video module's page may ask the player view to do, and what it may read from it (LoggingSignalListener only logs). */
public interface VideoSignalListener {
    void setVisible(int i);

    void setScaleFitXY(int i);

    void setCover(boolean z);

    void showAlertView();

    void showIVRewardAlertView(String str);

    void hideAlertView(int i);

    void dismissAllAlert();

    void closeVideoOperate(int i, int i2);

    void videoOperate(int i);

    void progressBarOperate(int i);

    void progressOperate(int i, int i2);

    void notifyCloseBtn(int i);

    String getCurrentProgress();

    void soundOperate(int i, int i2);

    void soundOperate(int i, int i2, String str);

    boolean isH5Canvas();

    void alertWebViewShowed();

    void setMiniEndCardState(boolean z);

    int getBorderViewWidth();

    int getBorderViewHeight();

    void showVideoLocation(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9);

    int getBorderViewLeft();

    int getBorderViewTop();

    int getBorderViewRadius();
}
