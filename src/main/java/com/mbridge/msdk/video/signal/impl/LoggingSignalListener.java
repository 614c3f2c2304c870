/*
 * Implements the video signal listener with methods that only write log lines or return fixed
 * answers. Each action callback logs, under the decoded key 101512, a message made from decoded
 * labels and the call's arguments, and changes no other state. The query methods return constants
 * (false, zero, or one decoded string), so callers get the same neutral answers on every call.
 */
package com.mbridge.msdk.video.signal.impl;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.video.signal.VideoSignalListener;

import evbelor.vfito.AppendAllHelper;
import evbelor.vfito.LogMessageBuilder2;

/**
 * 只记录日志的默认信号监听器
 */
public class LoggingSignalListener implements VideoSignalListener {
    @Override
    public void setVisible(int i) {
        LogUtil2.log(StringDecoder.decode(101512), new StringBuilder(StringDecoder.decode(101526)).append(i).toString());
    }

    @Override
    public void setScaleFitXY(int i) {
        LogUtil2.log(StringDecoder.decode(101512), new StringBuilder(StringDecoder.decode(101525)).append(i).toString());
    }

    @Override
    public void setCover(boolean z) {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101523) + z);
    }

    @Override
    public void showAlertView() {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101527));
    }

    @Override
    public void showIVRewardAlertView(String str) {
        // Writes the same decoded message as showAlertView; the str argument does not appear in
        // the log.
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101527));
    }

    @Override
    public void hideAlertView(int i) {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101518));
    }

    @Override
    public void dismissAllAlert() {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101516));
    }

    @Override
    public void closeVideoOperate(int i, int i2) {
        // The two ints are joined by the decoded separator 101515. For (2, 5), the message is
        // label 101514, then "2", then the separator, then "5".
        LogUtil2.log(StringDecoder.decode(101512),
                new StringBuilder(StringDecoder.decode(101514)).append(i).append(StringDecoder.decode(101515)).append(i2).toString());
    }

    @Override
    public void videoOperate(int i) {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101538) + i);
    }

    @Override
    public void progressBarOperate(int i) {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101520) + i);
    }

    @Override
    public void progressOperate(int i, int i2) {
        LogUtil2.log(StringDecoder.decode(101512),
                StringDecoder.decode(101521) + i + StringDecoder.decode(101522) + i2);
    }

    @Override
    public void notifyCloseBtn(int i) {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101519) + i);
    }

    @Override
    public String getCurrentProgress() {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101517));
        // Returns the decoded constant 9001 whatever the arguments of earlier calls, so repeated
        // calls return equal strings.
        return StringDecoder.decode(9001);
    }

    @Override
    public void soundOperate(int i, int i2) {
        LogUtil2.log(StringDecoder.decode(101512),
                new StringBuilder(StringDecoder.decode(101536)).append(i).append(StringDecoder.decode(101537)).append(i2).toString());
    }

    @Override
    public void soundOperate(int i, int i2, String str) {
        // Extends the two-int form with the decoded separator 23323 and str. StringBuilder appends
        // a null str as the text "null".
        LogUtil2.log(StringDecoder.decode(101512),
                new StringBuilder(StringDecoder.decode(101536)).append(i).append(StringDecoder.decode(101537)).append(i2)
                        .append(StringDecoder.decode(23323)).append(str).toString());
    }

    @Override
    public boolean isH5Canvas() {
        // Always reports false, so this listener never declares an H5 canvas.
        return false;
    }

    @Override
    public void alertWebViewShowed() {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101513));
    }

    @Override
    public void setMiniEndCardState(boolean z) {
        LogUtil2.log(StringDecoder.decode(101512), StringDecoder.decode(101524));
    }

    @Override
    public int getBorderViewWidth() {
        // This and the other border getters all return 0.
        return 0;
    }

    @Override
    public int getBorderViewHeight() {
        return 0;
    }

    @Override
    public void showVideoLocation(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        // The nine coordinates are interleaved with decoded labels. The first five values go
        // through the helper builders, and the rest are appended directly.
        StringBuilder builder = LogMessageBuilder2.build(StringDecoder.decode(101528), i, StringDecoder.decode(101529), i2, StringDecoder.decode(101530));
        AppendAllHelper.appendAll(builder, i3, StringDecoder.decode(63841), i4, StringDecoder.decode(101531));
        String label = StringDecoder.decode(101532);
        // The same decoded label follows both i5 and i6.
        AppendAllHelper.appendAll(builder, i5, label, i6, label);
        builder.append(StringDecoder.decode(101533)).append(i7).append(StringDecoder.decode(101534));
        // The whole message is built before a single log call, so one showVideoLocation produces
        // exactly one log line.
        LogUtil2.log(StringDecoder.decode(101512), builder.append(i8).append(StringDecoder.decode(101535)).append(i9).toString());
    }

    @Override
    public int getBorderViewLeft() {
        return 0;
    }

    @Override
    public int getBorderViewTop() {
        return 0;
    }

    @Override
    public int getBorderViewRadius() {
        return 0;
    }
}
